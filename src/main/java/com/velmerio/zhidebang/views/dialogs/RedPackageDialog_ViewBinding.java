/*
 * Looks up the close icon, message text and make-money button of a RedPackageDialog and stores
 * them in its fields, then clears them in unbind. A null target means the binding was already
 * released, so unbind can succeed only once.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class RedPackageDialog_ViewBinding implements Unbinder {
  private RedPackageDialog target;

  public RedPackageDialog_ViewBinding(RedPackageDialog target) {
    // Searches the whole decor view, which needs the dialog's content to be in place already.
    this(target, target.getWindow().getDecorView());
  }

  public RedPackageDialog_ViewBinding(RedPackageDialog target, View source) {
    this.target = target;

    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mMakeMoney = Utils.findRequiredViewAsType(source, R.id.make_money, "field 'mMakeMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPackageDialog target = this.target;
    // Rejects a repeated unbind rather than nulling fields of a dialog that may be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mContent = null;
    target.mMakeMoney = null;
  }
}
