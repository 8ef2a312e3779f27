/*
 * Wires the views of DepositWeiFragment's layout into its fields, then clears them again on
 * unbind. The constructor looks up each id under the given root view and assigns it to the
 * matching field, and unbind undoes this once.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class DepositWeiFragment_ViewBinding implements Unbinder {
  private DepositWeiFragment target;

  public DepositWeiFragment_ViewBinding(DepositWeiFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if source lacks the id or the view has
    // another type. The layout must therefore contain all ten ids.
    target.mWayIcon = Utils.findRequiredViewAsType(source, R.id.way_icon, "field 'mWayIcon'", ImageView.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'mAccountName'", TextView.class);
    target.mWeiXinName = Utils.findRequiredViewAsType(source, R.id.wei_xin_name, "field 'mWeiXinName'", TextView.class);
    target.mRevise = Utils.findRequiredViewAsType(source, R.id.revise, "field 'mRevise'", TextView.class);
    target.mAccounts = Utils.findRequiredViewAsType(source, R.id.accounts, "field 'mAccounts'", EditText.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    target.mDepositAll = Utils.findRequiredViewAsType(source, R.id.deposit_all, "field 'mDepositAll'", TextView.class);
    target.mDeposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'mDeposit'", TextView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositWeiFragment target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the torn-down views.
    target.mWayIcon = null;
    target.mAccountName = null;
    target.mWeiXinName = null;
    target.mRevise = null;
    target.mAccounts = null;
    target.mBalance = null;
    target.mDepositAll = null;
    target.mDeposit = null;
    target.mInfoLayout = null;
    target.mHint = null;
  }
}
