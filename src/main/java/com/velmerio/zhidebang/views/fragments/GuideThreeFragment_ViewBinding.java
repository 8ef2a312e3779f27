/*
 * Binds the single image view of GuideThreeFragment and later clears it. The lookup throws if the
 * layout lacks the image id.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class GuideThreeFragment_ViewBinding implements Unbinder {
  private GuideThreeFragment target;

  public GuideThreeFragment_ViewBinding(GuideThreeFragment target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuideThreeFragment target = this.target;
    // A second unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
