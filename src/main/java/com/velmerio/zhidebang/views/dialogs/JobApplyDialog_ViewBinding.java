/*
 * Fills JobApplyDialog's annotated view fields from a view hierarchy and clears them again. The
 * one-argument constructor searches the window's decor view, the two-argument one searches any
 * given source, and unbind releases the fields once.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class JobApplyDialog_ViewBinding implements Unbinder {
  private JobApplyDialog target;

  public JobApplyDialog_ViewBinding(JobApplyDialog target) {
    // The decor view covers the whole window, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public JobApplyDialog_ViewBinding(JobApplyDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing or the view has a
    // different type, so every id used in the layout must exist.
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mExplain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'mExplain'", TextView.class);
    target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'mPayLayout'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mCashMoneyText = Utils.findRequiredViewAsType(source, R.id.cash_money_text, "field 'mCashMoneyText'", TextView.class);
    target.mBalancePay = Utils.findRequiredViewAsType(source, R.id.balance_pay, "field 'mBalancePay'", LinearLayout.class);
    target.mZhiPay = Utils.findRequiredViewAsType(source, R.id.zhi_pay, "field 'mZhiPay'", LinearLayout.class);
    target.mWeiPay = Utils.findRequiredViewAsType(source, R.id.wei_pay, "field 'mWeiPay'", LinearLayout.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    JobApplyDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the screen's references to its views.
    target.mClose = null;
    target.mExplain = null;
    target.mPayLayout = null;
    target.mName = null;
    target.mPhone = null;
    target.mCashMoneyText = null;
    target.mBalancePay = null;
    target.mZhiPay = null;
    target.mWeiPay = null;
    target.mSubmit = null;
  }
}
