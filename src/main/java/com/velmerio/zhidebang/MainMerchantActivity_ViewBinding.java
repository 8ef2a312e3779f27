/*
 * Binds the merchant activity's view fields to views found in its layout, and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the lookup root and passes
 * it to the two-argument constructor, which looks up each field by id. Call unbind at most once
 * per binding. After it runs, the binding no longer refers to the activity, and every bound field
 * on the activity is null.
 */
package com.velmerio.zhidebang;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainMerchantActivity_ViewBinding implements Unbinder {
  private MainMerchantActivity target;

  /**
   * The lookup searches the whole window, so the activity's content view must already be set
   * before this binding is built.
   */
  public MainMerchantActivity_ViewBinding(MainMerchantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainMerchantActivity_ViewBinding(MainMerchantActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is not under source
    // or the view is not of the requested class. A layout missing any of these fifteen ids
    // therefore fails here rather than at first use.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mMineLayout = Utils.findRequiredViewAsType(source, R.id.mine_layout, "field 'mMineLayout'", LinearLayout.class);
    target.mMineIcon = Utils.findRequiredViewAsType(source, R.id.mine_icon, "field 'mMineIcon'", ImageView.class);
    target.mMineText = Utils.findRequiredViewAsType(source, R.id.mine_text, "field 'mMineText'", TextView.class);
    target.mRecruitIcon = Utils.findRequiredViewAsType(source, R.id.recruit_icon, "field 'mRecruitIcon'", ImageView.class);
    target.mRecruitText = Utils.findRequiredViewAsType(source, R.id.recruit_text, "field 'mRecruitText'", TextView.class);
    target.mRecruitLayout = Utils.findRequiredViewAsType(source, R.id.recruit_layout, "field 'mRecruitLayout'", LinearLayout.class);
    target.mMessageIcon = Utils.findRequiredViewAsType(source, R.id.message_icon, "field 'mMessageIcon'", ImageView.class);
    target.mMessageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageText'", TextView.class);
    target.mMessageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'mMessageLayout'", LinearLayout.class);
    target.mPublishLayout = Utils.findRequiredViewAsType(source, R.id.publish_layout, "field 'mPublishLayout'", LinearLayout.class);
    target.mTalentIcon = Utils.findRequiredViewAsType(source, R.id.talent_icon, "field 'mTalentIcon'", ImageView.class);
    target.mTalentText = Utils.findRequiredViewAsType(source, R.id.talent_text, "field 'mTalentText'", TextView.class);
    target.mTalentLayout = Utils.findRequiredViewAsType(source, R.id.talent_layout, "field 'mTalentLayout'", LinearLayout.class);
    target.mPublishIcon = Utils.findRequiredViewAsType(source, R.id.publish_icon, "field 'mPublishIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainMerchantActivity target = this.target;
    // A second call fails here instead of nulling the fields of an activity this binding no longer
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mMineLayout = null;
    target.mMineIcon = null;
    target.mMineText = null;
    target.mRecruitIcon = null;
    target.mRecruitText = null;
    target.mRecruitLayout = null;
    target.mMessageIcon = null;
    target.mMessageText = null;
    target.mMessageLayout = null;
    target.mPublishLayout = null;
    target.mTalentIcon = null;
    target.mTalentText = null;
    target.mTalentLayout = null;
    target.mPublishIcon = null;
  }
}
