/*
 * Binds the six views of LoginByCodeFragment by id from the inflated root into the fragment's
 * fields, and sets the same fields back to null on unbind. Each lookup is required and typed, so a
 * missing id or a wrong view class throws when the binding is built.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class LoginByCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind. That null value makes a repeated unbind throw.
   */
  private LoginByCodeFragment target;

  public LoginByCodeFragment_ViewBinding(LoginByCodeFragment target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'mGetCode'", TextView.class);
    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'mAgreement'", TextView.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLogin'", TextView.class);
    target.mWeiLogin = Utils.findRequiredViewAsType(source, R.id.wei_login, "field 'mWeiLogin'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginByCodeFragment target = this.target;
    // Rejects a second unbind instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mAgreement = null;
    target.mLogin = null;
    target.mWeiLogin = null;
  }
}
