/*
 * Binds the six views of the CashHistoryDetailsDialog layout to the dialog's fields, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor searches whatever root view it is given. unbind works only once,
 * because it nulls the stored target and throws if that target is already gone.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class CashHistoryDetailsDialog_ViewBinding implements Unbinder {
  private CashHistoryDetailsDialog target;

  public CashHistoryDetailsDialog_ViewBinding(CashHistoryDetailsDialog target) {
    // This needs the dialog's window, so it is only useful once the content view has been set and
    // the ids exist under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CashHistoryDetailsDialog_ViewBinding(CashHistoryDetailsDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // message names the field. Fields after a failing lookup stay unassigned.
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", TextView.class);
    target.mInageClose = Utils.findRequiredViewAsType(source, R.id.inage_close, "field 'mInageClose'", ImageView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    CashHistoryDetailsDialog target = this.target;
    // The target reference is cleared before the fields, so any later call to unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mInageClose = null;
    target.mType = null;
    target.mMoney = null;
    target.mTime = null;
    target.mRemark = null;
  }
}
