/*
 * Looks up each of the dialog's thirteen bound views by id under a root view and assigns it to the
 * matching field, casting it to the declared widget type; unbind sets every one of those fields
 * back to null. The single-argument constructor uses the dialog window's decor view as the root,
 * so it must be called after the layout has been set.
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

public class AttendanceDialog_ViewBinding implements Unbinder {
  private AttendanceDialog target;

  public AttendanceDialog_ViewBinding(AttendanceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType fails with an exception that names the field when an id is
   * missing or has the wrong type, so a layout change that drops one of these ids fails at bind
   * time rather than later.
   */
  public AttendanceDialog_ViewBinding(AttendanceDialog target, View source) {
    this.target = target;

    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeLayout'", LinearLayout.class);
    target.mWorkHour = Utils.findRequiredViewAsType(source, R.id.work_hour, "field 'mWorkHour'", EditText.class);
    target.mWorkMoney = Utils.findRequiredViewAsType(source, R.id.work_money, "field 'mWorkMoney'", EditText.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mShouldSendMoney = Utils.findRequiredViewAsType(source, R.id.should_send_money, "field 'mShouldSendMoney'", EditText.class);
    target.mProbationPeriodMoney = Utils.findRequiredViewAsType(source, R.id.probation_period_money, "field 'mProbationPeriodMoney'", EditText.class);
    target.mQuarterageMoney = Utils.findRequiredViewAsType(source, R.id.quarterage_money, "field 'mQuarterageMoney'", EditText.class);
    target.mDeductMoney = Utils.findRequiredViewAsType(source, R.id.deduct_money, "field 'mDeductMoney'", EditText.class);
    target.mPledgeMoney = Utils.findRequiredViewAsType(source, R.id.pledge_money, "field 'mPledgeMoney'", EditText.class);
  }

  @Override
  public void unbind() {
    AttendanceDialog target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mTime = null;
    target.mTimeLayout = null;
    target.mWorkHour = null;
    target.mWorkMoney = null;
    target.mRemark = null;
    target.mSubmit = null;
    target.mCancel = null;
    target.mShouldSendMoney = null;
    target.mProbationPeriodMoney = null;
    target.mQuarterageMoney = null;
    target.mDeductMoney = null;
    target.mPledgeMoney = null;
  }
}
