/*
 * Assigns the activity's nine view fields from views found by id, and clears them again on unbind.
 * The single-argument constructor searches the window's decor view, so the activity's content view
 * must already be set before it runs. The two-argument form searches any given root view instead.
 * unbind nulls every field and the stored target, so a second call fails.
 */
package com.velmerio.zhidebang.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class MoneyCommissionRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind uses it to tell whether they were already
   * cleared.
   */
  private MoneyCommissionRecordActivity target;

  public MoneyCommissionRecordActivity_ViewBinding(MoneyCommissionRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoneyCommissionRecordActivity_ViewBinding(MoneyCommissionRecordActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mDeposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'mDeposit'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDepositLayout = Utils.findRequiredViewAsType(source, R.id.deposit_layout, "field 'mDepositLayout'", RelativeLayout.class);
    target.mMoneyName = Utils.findRequiredViewAsType(source, R.id.money_name, "field 'mMoneyName'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    MoneyCommissionRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws IllegalStateException
    // instead of nulling the fields twice.
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRecycle = null;
    target.mRefreshLayout = null;
    target.mDeposit = null;
    target.mToolbar = null;
    target.mDepositLayout = null;
    target.mMoneyName = null;
    target.mMoney = null;
  }
}
