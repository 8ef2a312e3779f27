/*
 * Connects HomeFragment's view fields to the inflated layout. The constructor looks up each
 * required view by its ID, checks that it has the expected class and assigns it to the matching
 * field. unbind clears the same fields so the fragment no longer holds those views. It can be
 * called only once: the target reference is dropped on the first call, and a second call throws.
 * The field names passed to the lookups are used in the error reported when a required view is
 * missing or has the wrong class, which points a maintainer at the field and layout ID that do not
 * match.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Assigns all thirteen bound fields at once, so HomeFragment's initViews and initData can use
   * them only after this constructor has run.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mLocationName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'mLocationName'", TextView.class);
    target.mLocationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'mLocationLayout'", LinearLayout.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mHotName = Utils.findRequiredViewAsType(source, R.id.hot_name, "field 'mHotName'", TextView.class);
    target.mAllLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'mAllLayout'", LinearLayout.class);
    target.mWeekLayout = Utils.findRequiredViewAsType(source, R.id.week_layout, "field 'mWeekLayout'", LinearLayout.class);
    target.mNearlyLayout = Utils.findRequiredViewAsType(source, R.id.nearly_layout, "field 'mNearlyLayout'", LinearLayout.class);
    target.mRewardLayout = Utils.findRequiredViewAsType(source, R.id.reward_layout, "field 'mRewardLayout'", LinearLayout.class);
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'mTableLayout'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", AppBarLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind, since target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationName = null;
    target.mLocationLayout = null;
    target.mSearchLayout = null;
    target.mBanner = null;
    target.mHotName = null;
    target.mAllLayout = null;
    target.mWeekLayout = null;
    target.mNearlyLayout = null;
    target.mRewardLayout = null;
    target.mTableLayout = null;
    target.mNestedScrollView = null;
    target.mRecycle = null;
    target.mRefreshLayout = null;
  }
}
