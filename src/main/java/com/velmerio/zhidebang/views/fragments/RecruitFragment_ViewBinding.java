/*
 * Links RecruitFragment's tab texts, underlines, tab layouts, search icon and ViewPager to the
 * views in its inflated layout. The constructor finds each required id under source and stores the
 * view on target. unbind clears target and sets every field to null, and a repeated unbind throws.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class RecruitFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this is how a repeated unbind is detected.
   */
  private RecruitFragment target;

  public RecruitFragment_ViewBinding(RecruitFragment target, View source) {
    this.target = target;

    target.mRecruitIngText = Utils.findRequiredViewAsType(source, R.id.recruit_ing_text, "field 'mRecruitIngText'", TextView.class);
    // The underline fields are declared as plain View, so findRequiredView is used without a class
    // check.
    target.mRecruitIngLine = Utils.findRequiredView(source, R.id.recruit_ing_line, "field 'mRecruitIngLine'");
    target.mRecruitIngLayout = Utils.findRequiredViewAsType(source, R.id.recruit_ing_layout, "field 'mRecruitIngLayout'", LinearLayout.class);
    target.mRecruitFinishText = Utils.findRequiredViewAsType(source, R.id.recruit_finish_text, "field 'mRecruitFinishText'", TextView.class);
    target.mRecruitFinishLine = Utils.findRequiredView(source, R.id.recruit_finish_line, "field 'mRecruitFinishLine'");
    target.mRecruitFinishLayout = Utils.findRequiredViewAsType(source, R.id.recruit_finish_layout, "field 'mRecruitFinishLayout'", LinearLayout.class);
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'mRightIcon'", ImageView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecruitFragment target = this.target;
    // A second unbind throws here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field to null so the fragment no longer refers to the views after unbind.
    target.mRecruitIngText = null;
    target.mRecruitIngLine = null;
    target.mRecruitIngLayout = null;
    target.mRecruitFinishText = null;
    target.mRecruitFinishLine = null;
    target.mRecruitFinishLayout = null;
    target.mRightIcon = null;
    target.mViewpager = null;
  }
}
