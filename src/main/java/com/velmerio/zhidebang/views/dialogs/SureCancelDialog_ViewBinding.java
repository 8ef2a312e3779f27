/*
 * Looks up the title and the cancel and sure buttons of a SureCancelDialog into its fields, and
 * nulls them in unbind. The target reference is cleared first, which makes any later unbind throw.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class SureCancelDialog_ViewBinding implements Unbinder {
  private SureCancelDialog target;

  public SureCancelDialog_ViewBinding(SureCancelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes the lookup throw, and the quoted field name
   * appears in the error.
   */
  public SureCancelDialog_ViewBinding(SureCancelDialog target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mSure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mSure'", TextView.class);
  }

  @Override
  public void unbind() {
    SureCancelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCancel = null;
    target.mSure = null;
  }
}
