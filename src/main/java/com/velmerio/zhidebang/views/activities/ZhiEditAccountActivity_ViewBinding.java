/*
 * Connects ZhiEditAccountActivity's six annotated view fields to views found by id under a root
 * view, and clears them again in unbind. The target reference serves as the bound-or-unbound flag.
 */
package com.velmerio.zhidebang.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class ZhiEditAccountActivity_ViewBinding implements Unbinder {
  private ZhiEditAccountActivity target;

  public ZhiEditAccountActivity_ViewBinding(ZhiEditAccountActivity target) {
    // The one-argument form searches the activity's whole window, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ZhiEditAccountActivity_ViewBinding(ZhiEditAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, and the quoted field name appears in the message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhiEditAccountActivity target = this.target;
    // Fails on a second unbind because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mName = null;
    target.mAccount = null;
    target.mRefreshLayout = null;
    target.mSave = null;
  }
}
