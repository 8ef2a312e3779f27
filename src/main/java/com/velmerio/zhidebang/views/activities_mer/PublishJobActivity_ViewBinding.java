/*
 * Binds the many view fields of PublishJobActivity from its layout by id and type, and clears them
 * all in unbind. The constructor fills each field once. Many form entries come as a pair of a
 * value TextView and its enclosing LinearLayout, both bound separately. unbind sets every field
 * assigned in the constructor back to null and then drops the target, so a second unbind throws.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class PublishJobActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; its null value marks the binding as cleared.
   */
  private PublishJobActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must be set before
   * this constructor runs.
   */
  public PublishJobActivity_ViewBinding(PublishJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws if the id is absent from source or is not of the stated class, so a
   * layout change that renames or retypes a view fails here.
   */
  public PublishJobActivity_ViewBinding(PublishJobActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The job-title field and the TextView named for its number are bound separately; any link
    // between them is made by the activity.
    target.mJobTitle = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'mJobTitle'", EditText.class);
    target.mTitleNum = Utils.findRequiredViewAsType(source, R.id.title_num, "field 'mTitleNum'", TextView.class);
    // Value-and-row pairs start here: a TextView holds the shown value and the LinearLayout around
    // it is a separate field, so the row and its text can be handled independently.
    target.mJobTypeName = Utils.findRequiredViewAsType(source, R.id.job_type_name, "field 'mJobTypeName'", TextView.class);
    target.mJobType = Utils.findRequiredViewAsType(source, R.id.job_type, "field 'mJobType'", LinearLayout.class);
    target.mCashDeposit = Utils.findRequiredViewAsType(source, R.id.cash_deposit, "field 'mCashDeposit'", TextView.class);
    target.mCashDepositLayout = Utils.findRequiredViewAsType(source, R.id.cash_deposit_layout, "field 'mCashDepositLayout'", LinearLayout.class);
    target.mReward = Utils.findRequiredViewAsType(source, R.id.reward, "field 'mReward'", TextView.class);
    target.mRewardLayout = Utils.findRequiredViewAsType(source, R.id.reward_layout, "field 'mRewardLayout'", LinearLayout.class);
    target.mEmployingUnit = Utils.findRequiredViewAsType(source, R.id.employing_unit, "field 'mEmployingUnit'", TextView.class);
    target.mEmployingUnitLayout = Utils.findRequiredViewAsType(source, R.id.employing_unit_layout, "field 'mEmployingUnitLayout'", LinearLayout.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.mLocationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'mLocationLayout'", LinearLayout.class);
    // Three EditTexts for the total, man and woman people counts, each bound as its own field.
    target.mTotalPeople = Utils.findRequiredViewAsType(source, R.id.total_people, "field 'mTotalPeople'", EditText.class);
    target.mManPeople = Utils.findRequiredViewAsType(source, R.id.man_people, "field 'mManPeople'", EditText.class);
    target.mWomanPeople = Utils.findRequiredViewAsType(source, R.id.woman_people, "field 'mWomanPeople'", EditText.class);
    // The same recycle id as in the list screen, here typed as a RecyclerView inside the job form
    // layout.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    // Money is a typed EditText, while its mode is a TextView paired with a LinearLayout row.
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", EditText.class);
    target.mMoneyModeName = Utils.findRequiredViewAsType(source, R.id.money_mode_name, "field 'mMoneyModeName'", TextView.class);
    target.mMoneyModeLayout = Utils.findRequiredViewAsType(source, R.id.money_mode_layout, "field 'mMoneyModeLayout'", LinearLayout.class);
    target.mJobContent = Utils.findRequiredViewAsType(source, R.id.job_content, "field 'mJobContent'", EditText.class);
    // The work-day, start-time and end-time entries follow the same TextView-plus-row pattern; the
    // agreement field is bound between end time and its row, and the order of lookups does not
    // matter.
    target.mWorkDay = Utils.findRequiredViewAsType(source, R.id.work_day, "field 'mWorkDay'", TextView.class);
    target.mWorkDayLayout = Utils.findRequiredViewAsType(source, R.id.work_day_layout, "field 'mWorkDayLayout'", LinearLayout.class);
    target.mWorkStartTime = Utils.findRequiredViewAsType(source, R.id.work_start_time, "field 'mWorkStartTime'", TextView.class);
    target.mWorkStartTimeLayout = Utils.findRequiredViewAsType(source, R.id.work_start_time_layout, "field 'mWorkStartTimeLayout'", LinearLayout.class);
    target.mWorkEndTime = Utils.findRequiredViewAsType(source, R.id.work_end_time, "field 'mWorkEndTime'", TextView.class);
    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'mAgreement'", TextView.class);
    target.mWorkEndTimeLayout = Utils.findRequiredViewAsType(source, R.id.work_end_time_layout, "field 'mWorkEndTimeLayout'", LinearLayout.class);
    target.mAgreementLayout = Utils.findRequiredViewAsType(source, R.id.agreement_layout, "field 'mAgreementLayout'", LinearLayout.class);
    // Linkman, contact phone and now_phone are EditTexts, with the clean ImageView bound between
    // them.
    target.mLinkman = Utils.findRequiredViewAsType(source, R.id.linkman, "field 'mLinkman'", EditText.class);
    target.mContactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'mContactPhone'", EditText.class);
    target.mClean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'mClean'", ImageView.class);
    target.mNowPhone = Utils.findRequiredViewAsType(source, R.id.now_phone, "field 'mNowPhone'", EditText.class);
    // The form also has a SmartRefreshLayout under the shared refreshLayout id.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", TextView.class);
    // right_icon must also exist in this layout, or binding fails like any other required view.
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'mRightIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so the null check catches a repeated unbind before any field
    // is touched.
    PublishJobActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is set back to null here; a field added above also
    // needs a line below.
    target.mBack = null;
    target.mTitle = null;
    target.mJobTitle = null;
    target.mTitleNum = null;
    target.mJobTypeName = null;
    target.mJobType = null;
    target.mCashDeposit = null;
    target.mCashDepositLayout = null;
    target.mReward = null;
    target.mRewardLayout = null;
    target.mEmployingUnit = null;
    target.mEmployingUnitLayout = null;
    target.mLocation = null;
    target.mLocationLayout = null;
    target.mTotalPeople = null;
    target.mManPeople = null;
    target.mWomanPeople = null;
    target.mRecycle = null;
    target.mMoney = null;
    target.mMoneyModeName = null;
    target.mMoneyModeLayout = null;
    target.mJobContent = null;
    target.mWorkDay = null;
    target.mWorkDayLayout = null;
    target.mWorkStartTime = null;
    target.mWorkStartTimeLayout = null;
    target.mWorkEndTime = null;
    target.mAgreement = null;
    target.mWorkEndTimeLayout = null;
    target.mAgreementLayout = null;
    target.mLinkman = null;
    target.mContactPhone = null;
    target.mClean = null;
    target.mNowPhone = null;
    target.mRefreshLayout = null;
    target.mSubmit = null;
    target.mRightIcon = null;
  }
}
