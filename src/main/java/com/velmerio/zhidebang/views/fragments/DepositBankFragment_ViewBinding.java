/*
 * Butter Knife binding for DepositBankFragment: the constructor looks up each of its eight
 * annotated views in the source view by id and assigns it to the fragment's field, and unbind sets
 * the same fields back to null so they are no longer used once the view is gone.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class DepositBankFragment_ViewBinding implements Unbinder {
  private DepositBankFragment target;

  public DepositBankFragment_ViewBinding(DepositBankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the quoted field when the id is absent
    // or the view is not of the given type.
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
    DepositBankFragment target = this.target;
    // A second unbind call throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
