/*
 * Looks up the dialog's close label, QR image and code text under a root view, stores them in the
 * dialog's fields, and nulls those fields again on unbind.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class QrCodeDialog_ViewBinding implements Unbinder {
  private QrCodeDialog target;

  public QrCodeDialog_ViewBinding(QrCodeDialog target) {
    // Searches from the dialog window's decor view, so the window must already have its content.
    this(target, target.getWindow().getDecorView());
  }

  public QrCodeDialog_ViewBinding(QrCodeDialog target, View source) {
    this.target = target;

    // Throws if a view is missing or of another type, so the layout must contain all three ids.
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", TextView.class);
    target.qr_code = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qr_code'", ImageView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
  }

  @Override
  public void unbind() {
    QrCodeDialog target = this.target;
    // Clearing the target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.qr_code = null;
    target.code = null;
  }
}
