/*
 * Connects JobDetailsActivity's annotated view fields to the views with the matching ids in a root
 * view, and clears them again on unbind. The constructor looks up each view with
 * findRequiredViewAsType, which throws if a view is missing or has a different type. unbind nulls
 * the same fields and drops the reference to the activity, so a second unbind call throws.
 */
package com.velmerio.zhidebang.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class JobDetailsActivity_ViewBinding implements Unbinder {
  private JobDetailsActivity target;

  /**
   * Uses the activity window's decor view as the root to search.
   */
  public JobDetailsActivity_ViewBinding(JobDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps the target so that unbind can clear the same fields later.
   */
  public JobDetailsActivity_ViewBinding(JobDetailsActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mLocationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'mLocationLayout'", LinearLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mCollect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'mCollect'", ImageView.class);
    target.mCollectState = Utils.findRequiredViewAsType(source, R.id.collect_state, "field 'mCollectState'", TextView.class);
    target.mCompanyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'mCompanyLogo'", ImageView.class);
    target.mImageWorkFlow = Utils.findRequiredViewAsType(source, R.id.image_work_flow, "field 'mImageWorkFlow'", ImageView.class);
    target.mRedShare = Utils.findRequiredViewAsType(source, R.id.red_share, "field 'mRedShare'", ImageView.class);
    target.mToApply = Utils.findRequiredViewAsType(source, R.id.to_apply, "field 'mToApply'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mJobName = Utils.findRequiredViewAsType(source, R.id.job_name, "field 'mJobName'", TextView.class);
    target.mDayMoney = Utils.findRequiredViewAsType(source, R.id.day_money, "field 'mDayMoney'", TextView.class);
    target.mCashDeposit = Utils.findRequiredViewAsType(source, R.id.cash_deposit, "field 'mCashDeposit'", TextView.class);
    target.mNumberPeople = Utils.findRequiredViewAsType(source, R.id.number_people, "field 'mNumberPeople'", TextView.class);
    target.mCleanForm = Utils.findRequiredViewAsType(source, R.id.clean_form, "field 'mCleanForm'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
    target.mApplyNum = Utils.findRequiredViewAsType(source, R.id.apply_num, "field 'mApplyNum'", TextView.class);
    target.mShowHtml = Utils.findRequiredViewAsType(source, R.id.show_html, "field 'mShowHtml'", TextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
    target.mJobDate = Utils.findRequiredViewAsType(source, R.id.job_date, "field 'mJobDate'", TextView.class);
    target.mJobTime = Utils.findRequiredViewAsType(source, R.id.job_time, "field 'mJobTime'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mCollectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'mCollectLayout'", LinearLayout.class);
  }

  /**
   * Reading the target and nulling it first makes a repeated unbind fail with the "Bindings
   * already cleared." exception instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    JobDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mShare = null;
    target.mLocationLayout = null;
    target.mRecycle = null;
    target.mCollect = null;
    target.mCollectState = null;
    target.mCompanyLogo = null;
    target.mImageWorkFlow = null;
    target.mRedShare = null;
    target.mToApply = null;
    target.mToolbar = null;
    target.mJobName = null;
    target.mDayMoney = null;
    target.mCashDeposit = null;
    target.mNumberPeople = null;
    target.mCleanForm = null;
    target.mAddress = null;
    target.mDistance = null;
    target.mApplyNum = null;
    target.mShowHtml = null;
    target.mCompanyName = null;
    target.mJobDate = null;
    target.mJobTime = null;
    target.mRefreshLayout = null;
    target.mCollectLayout = null;
  }
}
