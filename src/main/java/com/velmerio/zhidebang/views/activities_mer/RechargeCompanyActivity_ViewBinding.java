/*
 * Binds the twelve views of RechargeCompanyActivity's layout to the activity's fields by id, and
 * clears them again on unbind. The one-argument constructor searches under the activity window's
 * decor view, and the two-argument one searches under any root it is given. Each lookup goes
 * through Utils.findRequiredViewAsType, which fails at bind time if an id is absent or its view
 * has the wrong class. unbind works once per binding.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class RechargeCompanyActivity_ViewBinding implements Unbinder {
  private RechargeCompanyActivity target;

  @UiThread
  public RechargeCompanyActivity_ViewBinding(RechargeCompanyActivity target) {
    // The decor view is the window's root, so the activity's content view must already be set or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCompanyActivity_ViewBinding(RechargeCompanyActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when R.id.back is missing or is not an
    // ImageView, which points straight at the broken binding.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", EditText.class);
    target.mPayName = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'mPayName'", TextView.class);
    target.mChoosePayWay = Utils.findRequiredViewAsType(source, R.id.choose_pay_way, "field 'mChoosePayWay'", LinearLayout.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
    target.mPayAccount = Utils.findRequiredViewAsType(source, R.id.pay_account, "field 'mPayAccount'", TextView.class);
    target.mReceiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'mReceiver'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    target.mAddImage = Utils.findRequiredViewAsType(source, R.id.add_image, "field 'mAddImage'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind finds null at the check above
    // and throws instead of repeating the work.
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mMoney = null;
    target.mPayName = null;
    target.mChoosePayWay = null;
    target.mPayType = null;
    target.mPayAccount = null;
    target.mReceiver = null;
    target.mHint = null;
    target.mAddImage = null;
    target.mRefreshLayout = null;
    target.mSubmit = null;
  }
}
