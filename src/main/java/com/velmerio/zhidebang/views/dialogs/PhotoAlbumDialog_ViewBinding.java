/*
 * Binds the camera, album and cancel labels of PhotoAlbumDialog by id and clears them on unbind.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class PhotoAlbumDialog_ViewBinding implements Unbinder {
  private PhotoAlbumDialog target;

  public PhotoAlbumDialog_ViewBinding(PhotoAlbumDialog target) {
    // Uses the activity window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoAlbumDialog_ViewBinding(PhotoAlbumDialog target, View source) {
    this.target = target;

    // Throws if an id is absent or its view is not a TextView.
    target.mCamera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'mCamera'", TextView.class);
    target.mAlbum = Utils.findRequiredViewAsType(source, R.id.album, "field 'mAlbum'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoAlbumDialog target = this.target;
    // Unbind is allowed once; repeat calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCamera = null;
    target.mAlbum = null;
    target.mCancel = null;
  }
}
