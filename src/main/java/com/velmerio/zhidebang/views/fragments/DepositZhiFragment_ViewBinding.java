/*
 * Wires the eight views of DepositZhiFragment's layout into its fields, then clears them on
 * unbind. The constructor resolves each id under the given root view, and unbind undoes this once.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class DepositZhiFragment_ViewBinding implements Unbinder {
  private DepositZhiFragment target;

  public DepositZhiFragment_ViewBinding(DepositZhiFragment target, View source) {
    this.target = target;

    // A lookup throws, naming the field, if the id is missing from source or the view has a
    // different type.
    target.mWayIcon = Utils.findRequiredViewAsType(source, R.id.way_icon, "field 'mWayIcon'", ImageView.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'mAccountName'", TextView.class);
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'mAccountNumber'", TextView.class);
    target.mRevise = Utils.findRequiredViewAsType(source, R.id.revise, "field 'mRevise'", TextView.class);
    target.mAccounts = Utils.findRequiredViewAsType(source, R.id.accounts, "field 'mAccounts'", EditText.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    target.mDepositAll = Utils.findRequiredViewAsType(source, R.id.deposit_all, "field 'mDepositAll'", TextView.class);
    target.mDeposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'mDeposit'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositZhiFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no view references after unbinding.
    target.mWayIcon = null;
    target.mAccountName = null;
    target.mAccountNumber = null;
    target.mRevise = null;
    target.mAccounts = null;
    target.mBalance = null;
    target.mDepositAll = null;
    target.mDeposit = null;
  }
}
