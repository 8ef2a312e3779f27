/*
 * Assigns JobAgreementDialog's close image, agree button and agreement text view from the layout
 * by id and checked type. It searches the window's decor view unless another root is given. unbind
 * nulls the three fields and the target, and calling it twice throws IllegalStateException.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class JobAgreementDialog_ViewBinding implements Unbinder {
  private JobAgreementDialog target;

  public JobAgreementDialog_ViewBinding(JobAgreementDialog target) {
    // This needs the dialog's window, so it only works after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public JobAgreementDialog_ViewBinding(JobAgreementDialog target, View source) {
    this.target = target;

    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mAgree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'mAgree'", TextView.class);
    target.mJobAgreement = Utils.findRequiredViewAsType(source, R.id.job_agreement, "field 'mJobAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    JobAgreementDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind is caught by the check above.
    this.target = null;

    target.mClose = null;
    target.mAgree = null;
    target.mJobAgreement = null;
  }
}
