/*
 * Looks up ChooseBankDialog's RecyclerView and SmartRefreshLayout by id and checked type and
 * assigns them to its fields. By default it searches the window's decor view. unbind nulls both
 * fields and the target, and a second call throws IllegalStateException.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class ChooseBankDialog_ViewBinding implements Unbinder {
  private ChooseBankDialog target;

  public ChooseBankDialog_ViewBinding(ChooseBankDialog target) {
    // This needs the dialog's window, so it only works after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseBankDialog_ViewBinding(ChooseBankDialog target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChooseBankDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mRefreshLayout = null;
  }
}
