/*
 * Butter Knife binding that finds the recycler and refresh layout in the inflated view and assigns
 * them to the fragment's fields; findRequiredViewAsType fails if either view is missing or of
 * another type.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class ApplyAllFragment_ViewBinding implements Unbinder {
  private ApplyAllFragment target;

  public ApplyAllFragment_ViewBinding(ApplyAllFragment target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ApplyAllFragment target = this.target;
    // A second unbind throws, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mRefreshLayout = null;
  }
}
