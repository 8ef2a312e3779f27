/*
 * Binds PublishFastListActivity's view fields by finding each id in the given root view and
 * casting it to the field's type. unbind clears the fields again, and it can run only once per
 * binding.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class PublishFastListActivity_ViewBinding implements Unbinder {
  private PublishFastListActivity target;

  /**
   * Without an explicit root, the views are looked up in the activity window's decor view.
   */
  public PublishFastListActivity_ViewBinding(PublishFastListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishFastListActivity_ViewBinding(PublishFastListActivity target, View source) {
    this.target = target;

    // A missing or wrong-typed view throws at once, with the quoted field name in the message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PublishFastListActivity target = this.target;
    // A second unbind fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRecycle = null;
    target.mRefreshLayout = null;
  }
}
