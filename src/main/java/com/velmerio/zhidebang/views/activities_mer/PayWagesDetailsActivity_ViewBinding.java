/*
 * Connects the details screen's ten annotated fields to views found by id under a root view, and
 * clears them again on unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which throws an exception naming the field when a view is missing
 * or has another type. The layout must therefore contain every listed id.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class PayWagesDetailsActivity_ViewBinding implements Unbinder {
  private PayWagesDetailsActivity target;

  public PayWagesDetailsActivity_ViewBinding(PayWagesDetailsActivity target) {
    // With no root given, lookups start from the window's decor view, which holds the whole
    // content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public PayWagesDetailsActivity_ViewBinding(PayWagesDetailsActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    PayWagesDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so the binding no longer holds the activity.
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRecycle = null;
    target.mRefreshLayout = null;
    target.mPayType = null;
    target.mImage = null;
    target.mMoney = null;
    target.mBalance = null;
    target.mTime = null;
    target.mRemark = null;
  }
}
