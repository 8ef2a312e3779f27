/*
 * Binds views for BankAddAccountActivity with Butter Knife. The constructor finds eight views by
 * id under the given root and writes them into the activity's fields, and unbind clears those
 * fields again. Each lookup throws if its id is absent from the layout or the view has another
 * type, so the layout must provide all eight with matching types.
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

public class BankAddAccountActivity_ViewBinding implements Unbinder {
  private BankAddAccountActivity target;

  public BankAddAccountActivity_ViewBinding(BankAddAccountActivity target) {
    // The decor view covers the whole window, so the activity's content view must be set before
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public BankAddAccountActivity_ViewBinding(BankAddAccountActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", TextView.class);
    target.mCleanBank = Utils.findRequiredViewAsType(source, R.id.clean_bank, "field 'mCleanBank'", TextView.class);
    target.mChooseBank = Utils.findRequiredViewAsType(source, R.id.choose_bank, "field 'mChooseBank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BankAddAccountActivity target = this.target;
    // Calling unbind twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity can no longer reach its views through these fields, and any later
    // use of them gives a NullPointerException.
    target.mBack = null;
    target.mTitle = null;
    target.mName = null;
    target.mAccount = null;
    target.mRefreshLayout = null;
    target.mSave = null;
    target.mCleanBank = null;
    target.mChooseBank = null;
  }
}
