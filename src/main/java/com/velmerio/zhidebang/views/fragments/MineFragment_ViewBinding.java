/*
 * Binds MineFragment's annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor looks up each of the twenty-seven ids with
 * findRequiredViewAsType, which fails if the view is missing or of another type and names the
 * field in its error message. unbind can succeed only once: it drops the target reference first,
 * so a second call throws IllegalStateException. It then sets every bound field to null so the
 * fragment no longer holds the views.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * source is the root view searched for each id; because every lookup is required, the layout ids
   * and the declared field types must stay in step or construction throws.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mApplyAll = Utils.findRequiredViewAsType(source, R.id.apply_all, "field 'mApplyAll'", LinearLayout.class);
    target.mApplyHave = Utils.findRequiredViewAsType(source, R.id.apply_have, "field 'mApplyHave'", LinearLayout.class);
    target.mApplying = Utils.findRequiredViewAsType(source, R.id.applying, "field 'mApplying'", LinearLayout.class);
    target.mApplyFinish = Utils.findRequiredViewAsType(source, R.id.apply_finish, "field 'mApplyFinish'", LinearLayout.class);
    target.mWorkIn = Utils.findRequiredViewAsType(source, R.id.work_in, "field 'mWorkIn'", TextView.class);
    target.mSetting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'mSetting'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'mLoginLayout'", LinearLayout.class);
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mIdCheck = Utils.findRequiredViewAsType(source, R.id.id_check, "field 'mIdCheck'", TextView.class);
    target.mUserSchool = Utils.findRequiredViewAsType(source, R.id.user_school, "field 'mUserSchool'", TextView.class);
    target.mBalanceMoney = Utils.findRequiredViewAsType(source, R.id.balance_money, "field 'mBalanceMoney'", TextView.class);
    target.mBalanceLayout = Utils.findRequiredViewAsType(source, R.id.balance_layout, "field 'mBalanceLayout'", LinearLayout.class);
    target.mCashDeposit = Utils.findRequiredViewAsType(source, R.id.cash_deposit, "field 'mCashDeposit'", TextView.class);
    target.mCashLayout = Utils.findRequiredViewAsType(source, R.id.cash_layout, "field 'mCashLayout'", LinearLayout.class);
    target.mBannerImage = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'mBannerImage'", ImageView.class);
    target.mRecommendNum = Utils.findRequiredViewAsType(source, R.id.recommend_num, "field 'mRecommendNum'", TextView.class);
    target.mRewardMoney = Utils.findRequiredViewAsType(source, R.id.reward_money, "field 'mRewardMoney'", TextView.class);
    target.mCollectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'mCollectLayout'", LinearLayout.class);
    target.mPersonalLayout = Utils.findRequiredViewAsType(source, R.id.personal_layout, "field 'mPersonalLayout'", LinearLayout.class);
    target.mMerchantLayout = Utils.findRequiredViewAsType(source, R.id.merchant_layout, "field 'mMerchantLayout'", LinearLayout.class);
    target.mAboutUsLayout = Utils.findRequiredViewAsType(source, R.id.about_us_layout, "field 'mAboutUsLayout'", LinearLayout.class);
    target.mCommissionLayout = Utils.findRequiredViewAsType(source, R.id.commission_layout, "field 'mCommissionLayout'", LinearLayout.class);
    target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'mRecommendLayout'", LinearLayout.class);
    target.mWorkInLayout = Utils.findRequiredViewAsType(source, R.id.work_in_layout, "field 'mWorkInLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Checking target first makes a second unbind fail fast instead of clearing an already
    // released fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be released while the fragment object lives on; any
    // fragment code that runs later, such as a late presenter reply, sees null views.
    target.mApplyAll = null;
    target.mApplyHave = null;
    target.mApplying = null;
    target.mApplyFinish = null;
    target.mWorkIn = null;
    target.mSetting = null;
    target.mToolbar = null;
    target.mLoginLayout = null;
    target.mUserHead = null;
    target.mUserName = null;
    target.mIdCheck = null;
    target.mUserSchool = null;
    target.mBalanceMoney = null;
    target.mBalanceLayout = null;
    target.mCashDeposit = null;
    target.mCashLayout = null;
    target.mBannerImage = null;
    target.mRecommendNum = null;
    target.mRewardMoney = null;
    target.mCollectLayout = null;
    target.mPersonalLayout = null;
    target.mMerchantLayout = null;
    target.mAboutUsLayout = null;
    target.mCommissionLayout = null;
    target.mRecommendLayout = null;
    target.mWorkInLayout = null;
    target.mRefreshLayout = null;
  }
}
