/*
 * Fills RecruitHaveFragment's two view fields from an inflated view and clears them again. The
 * constructor looks up each id and fails if the view is missing or has the wrong type; unbind sets
 * both fields to null.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class RecruitHaveFragment_ViewBinding implements Unbinder {
  private RecruitHaveFragment target;

  public RecruitHaveFragment_ViewBinding(RecruitHaveFragment target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecruitHaveFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mRefreshLayout = null;
  }
}
