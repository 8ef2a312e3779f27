/*
 * Binds the single image view of GuideTwoFragment and later clears it. The lookup throws if the
 * layout lacks the image id.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class GuideTwoFragment_ViewBinding implements Unbinder {
  private GuideTwoFragment target;

  public GuideTwoFragment_ViewBinding(GuideTwoFragment target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuideTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, since target was already set to null.
    this.target = null;

    target.mImageView = null;
  }
}
