/*
 * Binds the settings screen: ten views are looked up by id under a root view, cast to the widget
 * type of the matching SettingActivity field and assigned to it, and unbind releases all ten and
 * the activity reference in one pass.
 */
package com.velmerio.zhidebang.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so it must be created after the activity's layout has
    // been inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The quoted field description is the text the lookup reports when a required id is absent or
    // its view has another type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPersonalLayout = Utils.findRequiredViewAsType(source, R.id.personal_layout, "field 'mPersonalLayout'", LinearLayout.class);
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", LinearLayout.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", LinearLayout.class);
    target.mCleanDataLayout = Utils.findRequiredViewAsType(source, R.id.clean_data_layout, "field 'mCleanDataLayout'", LinearLayout.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'mVersionName'", TextView.class);
    target.mAboutUsLayout = Utils.findRequiredViewAsType(source, R.id.about_us_layout, "field 'mAboutUsLayout'", LinearLayout.class);
    target.mExit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'mExit'", TextView.class);
    target.mDataSize = Utils.findRequiredViewAsType(source, R.id.data_size, "field 'mDataSize'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Only the first unbind succeeds; the target reference is nulled right after this check, so
    // any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mPersonalLayout = null;
    target.mPhoneLayout = null;
    target.mPasswordLayout = null;
    target.mCleanDataLayout = null;
    target.mVersionName = null;
    target.mAboutUsLayout = null;
    target.mExit = null;
    target.mDataSize = null;
  }
}
