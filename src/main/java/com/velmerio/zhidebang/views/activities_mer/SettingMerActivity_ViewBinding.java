/*
 * Binds the six view fields of SettingMerActivity by id and clears them again, as a ButterKnife
 * Unbinder. The one-argument constructor searches the activity's decor view; the two-argument one
 * searches the root view it is given. unbind works once: it nulls target first, so a second call
 * throws IllegalStateException.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class SettingMerActivity_ViewBinding implements Unbinder {
  private SettingMerActivity target;

  @UiThread
  public SettingMerActivity_ViewBinding(SettingMerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingMerActivity_ViewBinding(SettingMerActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type under source; the quoted field name is
    // used in the error when it is absent.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", LinearLayout.class);
    target.mAboutUsLayout = Utils.findRequiredViewAsType(source, R.id.about_us_layout, "field 'mAboutUsLayout'", LinearLayout.class);
    target.mFeedLayout = Utils.findRequiredViewAsType(source, R.id.feed_layout, "field 'mFeedLayout'", LinearLayout.class);
    target.mExit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'mExit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingMerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above instead of
    // nulling the fields again.
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mPasswordLayout = null;
    target.mAboutUsLayout = null;
    target.mFeedLayout = null;
    target.mExit = null;
  }
}
