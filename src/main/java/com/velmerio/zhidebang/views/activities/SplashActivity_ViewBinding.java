/*
 * Connects SplashActivity's advertisement image field to its view. The constructor looks the view
 * up by id, in the window's decor view or in a given root, and unbind drops the reference.
 */
package com.velmerio.zhidebang.views.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not an ImageView; the quoted field name goes into
    // that message.
    target.mAdvImage = Utils.findRequiredViewAsType(source, R.id.adv_image, "field 'mAdvImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdvImage = null;
  }
}
