/*
 * Connects DepositActivity's six view fields, covering the tab bar, pager, back button, title,
 * refresh layout and history link, to views in its layout by id, then clears them on unbind. The
 * one-argument constructor searches the activity window's decor view; the two-argument one
 * searches any given root. Each lookup throws, naming the field, if the id is missing or the view
 * has another type.
 */
package com.velmerio.zhidebang.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class DepositActivity_ViewBinding implements Unbinder {
  private DepositActivity target;

  public DepositActivity_ViewBinding(DepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepositActivity_ViewBinding(DepositActivity target, View source) {
    this.target = target;

    // These lookups run when the binding is built, so every field is set before DepositActivity's
    // initView uses it.
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'mTableLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mDepositHistory = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mDepositHistory'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositActivity target = this.target;
    // unbind works once: target is set to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTableLayout = null;
    target.mViewpager = null;
    target.mBack = null;
    target.mTitle = null;
    target.mRefreshLayout = null;
    target.mDepositHistory = null;
  }
}
