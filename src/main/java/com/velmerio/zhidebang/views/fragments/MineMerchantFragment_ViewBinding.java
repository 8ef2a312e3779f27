/*
 * Links MineMerchantFragment's view fields to the views in its inflated layout and later releases
 * them. The constructor looks up each id under source, checks that the view has the expected class
 * and stores it on target. unbind clears target first and then sets every bound field to null, so
 * the fragment stops holding the views. Because target is cleared, calling unbind a second time
 * throws.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class MineMerchantFragment_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; null afterwards means the bindings are already
   * cleared.
   */
  private MineMerchantFragment target;

  public MineMerchantFragment_ViewBinding(MineMerchantFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error if the id is missing under source or the view is not
    // of the given class. The quoted field name is used in that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'mRightIcon'", ImageView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    target.mRechargeTotal = Utils.findRequiredViewAsType(source, R.id.recharge_total, "field 'mRechargeTotal'", TextView.class);
    target.mMonthlyPayment = Utils.findRequiredViewAsType(source, R.id.monthly_payment, "field 'mMonthlyPayment'", TextView.class);
    target.mEmploymentNumber = Utils.findRequiredViewAsType(source, R.id.employment_number, "field 'mEmploymentNumber'", TextView.class);
    target.mRechargeCompany = Utils.findRequiredViewAsType(source, R.id.recharge_company, "field 'mRechargeCompany'", LinearLayout.class);
    target.mPayWages = Utils.findRequiredViewAsType(source, R.id.pay_wages, "field 'mPayWages'", LinearLayout.class);
    target.mMoneyRecode = Utils.findRequiredViewAsType(source, R.id.money_recode, "field 'mMoneyRecode'", LinearLayout.class);
    target.mSwitchVersion = Utils.findRequiredViewAsType(source, R.id.switch_version, "field 'mSwitchVersion'", LinearLayout.class);
    target.mPayrollRecord = Utils.findRequiredViewAsType(source, R.id.payroll_record, "field 'mPayrollRecord'", LinearLayout.class);
    target.mRechargeRecord = Utils.findRequiredViewAsType(source, R.id.recharge_record, "field 'mRechargeRecord'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineMerchantFragment target = this.target;
    // A second unbind reaches this throw, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields on the fragment throws NullPointerException until it is
    // bound again.
    target.mTitle = null;
    target.mRightIcon = null;
    target.mBalance = null;
    target.mRechargeTotal = null;
    target.mMonthlyPayment = null;
    target.mEmploymentNumber = null;
    target.mRechargeCompany = null;
    target.mPayWages = null;
    target.mMoneyRecode = null;
    target.mSwitchVersion = null;
    target.mPayrollRecord = null;
    target.mRechargeRecord = null;
    target.mRefreshLayout = null;
  }
}
