/*
 * Binds and releases SignWordActivity's view fields. The constructors look up each view by id
 * under a root view, which defaults to the window decor view, and store it in the matching field;
 * unbind nulls those fields and the target.
 */
package com.velmerio.zhidebang.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.views.psssword_view.GridPasswordView;

public class SignWordActivity_ViewBinding implements Unbinder {
  private SignWordActivity target;

  public SignWordActivity_ViewBinding(SignWordActivity target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SignWordActivity_ViewBinding(SignWordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in that error.
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", GridPasswordView.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSign'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SignWordActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPassword = null;
    target.mSign = null;
    target.mBack = null;
    target.mTitle = null;
    target.mToolbar = null;
  }
}
