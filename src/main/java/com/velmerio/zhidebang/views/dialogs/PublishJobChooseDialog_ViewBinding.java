/*
 * Binds the single RecyclerView field of PublishJobChooseDialog by id and clears it on unbind.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class PublishJobChooseDialog_ViewBinding implements Unbinder {
  private PublishJobChooseDialog target;

  public PublishJobChooseDialog_ViewBinding(PublishJobChooseDialog target) {
    // Needs the content view already set, since it searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PublishJobChooseDialog_ViewBinding(PublishJobChooseDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PublishJobChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
  }
}
