/*
 * Looks up the close icon and the two publish options of a PublishJobDialog and stores them in its
 * fields, then nulls them again in unbind. The stored target marks the binding as live, so unbind
 * works once and throws on a second call.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class PublishJobDialog_ViewBinding implements Unbinder {
  private PublishJobDialog target;

  /**
   * The window's decor view is the search root, so the dialog's content view must already be set
   * when this runs.
   */
  public PublishJobDialog_ViewBinding(PublishJobDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishJobDialog_ViewBinding(PublishJobDialog target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent from the layout or the view has another type;
    // the quoted field name is used in that error message.
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mPublishCommon = Utils.findRequiredViewAsType(source, R.id.publish_common, "field 'mPublishCommon'", LinearLayout.class);
    target.mPublishFast = Utils.findRequiredViewAsType(source, R.id.publish_fast, "field 'mPublishFast'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PublishJobDialog target = this.target;
    // A second unbind finds the target already cleared and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mPublishCommon = null;
    target.mPublishFast = null;
  }
}
