/*
 * Binds RechargeRecodeActivity's back button, title, list and refresh layout to its fields by id,
 * and clears them on unbind. A lookup fails at bind time if its id is missing or the view has the
 * wrong class. unbind nulls target before the fields, so a second call throws
 * IllegalStateException.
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

public class RechargeRecodeActivity_ViewBinding implements Unbinder {
  private RechargeRecodeActivity target;

  @UiThread
  public RechargeRecodeActivity_ViewBinding(RechargeRecodeActivity target) {
    // Searching from the decor view needs the activity's content view to be set already, or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRecodeActivity_ViewBinding(RechargeRecodeActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The list must be a RecyclerView, since the activity gives it a layout manager and adapter.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRecycle = null;
    target.mRefreshLayout = null;
  }
}
