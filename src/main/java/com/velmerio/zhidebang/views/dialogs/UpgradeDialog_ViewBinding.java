/*
 * Looks up the version, size and description texts and the update button of an UpgradeDialog and
 * stores them in its fields, then clears all four in unbind. The stored target is set to null
 * before the fields are cleared, so any later unbind call throws.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class UpgradeDialog_ViewBinding implements Unbinder {
  private UpgradeDialog target;

  public UpgradeDialog_ViewBinding(UpgradeDialog target) {
    // The lookup starts at the window's decor view, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
    this.target = target;

    // Each view must exist under its id and have the requested type, or construction fails with an
    // error naming the field.
    target.mVersionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'mVersionCode'", TextView.class);
    target.mVersionSize = Utils.findRequiredViewAsType(source, R.id.version_size, "field 'mVersionSize'", TextView.class);
    target.mVersionDesc = Utils.findRequiredViewAsType(source, R.id.version_desc, "field 'mVersionDesc'", TextView.class);
    target.mUpdate = Utils.findRequiredViewAsType(source, R.id.update, "field 'mUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    UpgradeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionCode = null;
    target.mVersionSize = null;
    target.mVersionDesc = null;
    target.mUpdate = null;
  }
}
