/*
 * Binds views for BankEditAccountActivity with Butter Knife. The constructor looks up twelve views
 * by id under the given root and assigns them to the activity's fields, and unbind nulls them and
 * drops the target. Every lookup is required, so a layout that lacks any of these ids, or holds
 * one with another view type, throws when binding instead of leaving a field null.
 */
package com.velmerio.zhidebang.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class BankEditAccountActivity_ViewBinding implements Unbinder {
  private BankEditAccountActivity target;

  public BankEditAccountActivity_ViewBinding(BankEditAccountActivity target) {
    // Searching from the decor view needs the content view to be set on the window already.
    this(target, target.getWindow().getDecorView());
  }

  public BankEditAccountActivity_ViewBinding(BankEditAccountActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", TextView.class);
    target.mCleanBank = Utils.findRequiredViewAsType(source, R.id.clean_bank, "field 'mCleanBank'", TextView.class);
    target.mChooseBank = Utils.findRequiredViewAsType(source, R.id.choose_bank, "field 'mChooseBank'", LinearLayout.class);
    target.mIdNumber = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'mIdNumber'", TextView.class);
    target.mChooseImage = Utils.findRequiredViewAsType(source, R.id.choose_image, "field 'mChooseImage'", LinearLayout.class);
    target.mCardImage = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'mCardImage'", ImageView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
  }

  @Override
  public void unbind() {
    BankEditAccountActivity target = this.target;
    // Guards against a second unbind, which throws because the first one already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, any use of these view fields by the activity gives a NullPointerException, so
    // nothing may touch them after unbind.
    target.mBack = null;
    target.mTitle = null;
    target.mName = null;
    target.mAccount = null;
    target.mRefreshLayout = null;
    target.mSave = null;
    target.mCleanBank = null;
    target.mChooseBank = null;
    target.mIdNumber = null;
    target.mChooseImage = null;
    target.mCardImage = null;
    target.mHint = null;
  }
}
