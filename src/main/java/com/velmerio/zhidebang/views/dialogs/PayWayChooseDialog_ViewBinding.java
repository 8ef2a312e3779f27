/*
 * Binds PayWayChooseDialog's RecyclerView field by id, from the decor view or a given source, and
 * unbind clears it once.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class PayWayChooseDialog_ViewBinding implements Unbinder {
  private PayWayChooseDialog target;

  public PayWayChooseDialog_ViewBinding(PayWayChooseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayWayChooseDialog_ViewBinding(PayWayChooseDialog target, View source) {
    this.target = target;

    // Throws, naming mRecycle, if the id is missing or is not a RecyclerView.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PayWayChooseDialog target = this.target;
    // A second call throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
  }
}
