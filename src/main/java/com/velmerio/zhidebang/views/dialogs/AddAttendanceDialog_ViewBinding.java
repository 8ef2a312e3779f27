/*
 * Looks up the seventeen views of AddAttendanceDialog by id and assigns them to its fields, then
 * sets all of them back to null on unbind. Lookups go through Utils.findRequiredViewAsType, so a
 * missing id or a view of another class fails at bind time rather than later in the dialog's
 * listeners. The field names and types here must match the dialog's @BindView declarations.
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

public class AddAttendanceDialog_ViewBinding implements Unbinder {
  private AddAttendanceDialog target;

  public AddAttendanceDialog_ViewBinding(AddAttendanceDialog target) {
    // Uses the window's decor view as the root, so the dialog's layout has to be inflated into the
    // window before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every field the dialog's listeners use is assigned here, so the listeners in initView depend
   * on this having run first.
   */
  public AddAttendanceDialog_ViewBinding(AddAttendanceDialog target, View source) {
    this.target = target;

    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    target.mSure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mSure'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mCheckPeople = Utils.findRequiredViewAsType(source, R.id.check_people, "field 'mCheckPeople'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeLayout'", LinearLayout.class);
    target.mWorkHour = Utils.findRequiredViewAsType(source, R.id.work_hour, "field 'mWorkHour'", EditText.class);
    target.mWorkMoney = Utils.findRequiredViewAsType(source, R.id.work_money, "field 'mWorkMoney'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mShouldSendMoney = Utils.findRequiredViewAsType(source, R.id.should_send_money, "field 'mShouldSendMoney'", EditText.class);
    target.mProbationPeriodMoney = Utils.findRequiredViewAsType(source, R.id.probation_period_money, "field 'mProbationPeriodMoney'", EditText.class);
    target.mQuarterageMoney = Utils.findRequiredViewAsType(source, R.id.quarterage_money, "field 'mQuarterageMoney'", EditText.class);
    target.mDeductMoney = Utils.findRequiredViewAsType(source, R.id.deduct_money, "field 'mDeductMoney'", EditText.class);
    target.mPledgeMoney = Utils.findRequiredViewAsType(source, R.id.pledge_money, "field 'mPledgeMoney'", EditText.class);
  }

  @Override
  public void unbind() {
    AddAttendanceDialog target = this.target;
    // A binding can be unbound once; the nulled target makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first ensures that even a failure partway through the nulling below
    // leaves this binding marked as spent.
    this.target = null;

    target.mClose = null;
    target.mRemark = null;
    target.mSure = null;
    target.mCancel = null;
    target.mPhone = null;
    target.mCheckPeople = null;
    target.mTime = null;
    target.mMessage = null;
    target.mTimeLayout = null;
    target.mWorkHour = null;
    target.mWorkMoney = null;
    target.mName = null;
    target.mShouldSendMoney = null;
    target.mProbationPeriodMoney = null;
    target.mQuarterageMoney = null;
    target.mDeductMoney = null;
    target.mPledgeMoney = null;
  }
}
