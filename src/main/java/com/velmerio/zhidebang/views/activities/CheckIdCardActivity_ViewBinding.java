/*
 * Binds CheckIdCardActivity's annotated view fields to views in its layout, and clears them again.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root. Each lookup throws if the id is absent or the view has another type. unbind sets
 * every bound field to null and may be called only once per binding.
 */
package com.velmerio.zhidebang.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class CheckIdCardActivity_ViewBinding implements Unbinder {
  private CheckIdCardActivity target;

  @UiThread
  public CheckIdCardActivity_ViewBinding(CheckIdCardActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckIdCardActivity_ViewBinding(CheckIdCardActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mCardImage = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'mCardImage'", ImageView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'mImageLayout'", LinearLayout.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
    target.mIdNum = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'mIdNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckIdCardActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mName = null;
    target.mCardImage = null;
    target.mImageLayout = null;
    target.mSubmit = null;
    target.mRemark = null;
    target.mIdNum = null;
  }
}
