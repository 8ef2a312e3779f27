/*
 * Binds DepositNoticeDialog's single close TextView by id, searching the window's decor view by
 * default. unbind nulls that field and the target, and throws IllegalStateException if called
 * twice.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class DepositNoticeDialog_ViewBinding implements Unbinder {
  private DepositNoticeDialog target;

  public DepositNoticeDialog_ViewBinding(DepositNoticeDialog target) {
    // This needs the dialog's window, so it only works after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public DepositNoticeDialog_ViewBinding(DepositNoticeDialog target, View source) {
    this.target = target;

    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositNoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
  }
}
