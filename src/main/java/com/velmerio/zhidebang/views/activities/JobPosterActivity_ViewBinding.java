/*
 * Fills JobPosterActivity's twelve view fields with views looked up by id in a source view, and
 * clears them all again on unbind. With one argument, the lookup uses the activity window's decor
 * view as the source. Each lookup throws if the id is missing or if the view is not of the stated
 * class, and the field name in the text identifies the failing binding.
 */
package com.velmerio.zhidebang.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class JobPosterActivity_ViewBinding implements Unbinder {
  private JobPosterActivity target;

  public JobPosterActivity_ViewBinding(JobPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JobPosterActivity_ViewBinding(JobPosterActivity target, View source) {
    this.target = target;

    // Every field that the activity uses in initView and onClick is set here, so those methods can
    // rely on non-null views while the binding lasts.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mJobName = Utils.findRequiredViewAsType(source, R.id.job_name, "field 'mJobName'", TextView.class);
    target.mDayMoney = Utils.findRequiredViewAsType(source, R.id.day_money, "field 'mDayMoney'", TextView.class);
    target.mCashDeposit = Utils.findRequiredViewAsType(source, R.id.cash_deposit, "field 'mCashDeposit'", TextView.class);
    target.mNumberPeople = Utils.findRequiredViewAsType(source, R.id.number_people, "field 'mNumberPeople'", TextView.class);
    target.mCleanForm = Utils.findRequiredViewAsType(source, R.id.clean_form, "field 'mCleanForm'", TextView.class);
    target.mCompanyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'mCompanyLogo'", ImageView.class);
    target.er_wei_ma = Utils.findRequiredViewAsType(source, R.id.er_wei_ma, "field 'er_wei_ma'", ImageView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'mImageLayout'", LinearLayout.class);
    target.mSaveImage = Utils.findRequiredViewAsType(source, R.id.save_image, "field 'mSaveImage'", TextView.class);
  }

  @Override
  public void unbind() {
    JobPosterActivity target = this.target;
    // The target is set to null first, so a second unbind call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any of these fields read by the activity is null, so no view code should run
    // past unbind.
    target.mBack = null;
    target.mTitle = null;
    target.mJobName = null;
    target.mDayMoney = null;
    target.mCashDeposit = null;
    target.mNumberPeople = null;
    target.mCleanForm = null;
    target.mCompanyLogo = null;
    target.er_wei_ma = null;
    target.mCompanyName = null;
    target.mImageLayout = null;
    target.mSaveImage = null;
  }
}
