/*
 * Binds MoneyRecodeMerActivity's four view fields by id from a source view and sets them to null
 * on unbind. The one-argument constructor uses the activity window's decor view as that source.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class MoneyRecodeMerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings have already been cleared.
   */
  private MoneyRecodeMerActivity target;

  @UiThread
  public MoneyRecodeMerActivity_ViewBinding(MoneyRecodeMerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyRecodeMerActivity_ViewBinding(MoneyRecodeMerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up and casts the view; the quoted text names the field
    // in the error if the view is missing or of the wrong type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyRecodeMerActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRecycle = null;
    target.mRefreshLayout = null;
  }
}
