/*
 * Connects the fragment's two view fields to the inflated layout: the constructor finds the
 * recycler view and the refresh layout by id and stores them, failing if either is missing or of
 * the wrong type. unbind clears both fields, and it may be called only once.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class ApplyingFragment_ViewBinding implements Unbinder {
  private ApplyingFragment target;

  public ApplyingFragment_ViewBinding(ApplyingFragment target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ApplyingFragment target = this.target;
    // Because target is set to null below, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mRefreshLayout = null;
  }
}
