/*
 * ButterKnife binding for LoginByPasswordFragment: the constructor finds each of the five views by
 * id inside the inflated source view and assigns it, cast to its type, to the matching fragment
 * field, and unbind sets those fields back to null.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class LoginByPasswordFragment_ViewBinding implements Unbinder {
  private LoginByPasswordFragment target;

  public LoginByPasswordFragment_ViewBinding(LoginByPasswordFragment target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLogin'", TextView.class);
    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'mAgreement'", TextView.class);
    target.mWeiLogin = Utils.findRequiredViewAsType(source, R.id.wei_login, "field 'mWeiLogin'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginByPasswordFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws; call it once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPassword = null;
    target.mLogin = null;
    target.mAgreement = null;
    target.mWeiLogin = null;
  }
}
