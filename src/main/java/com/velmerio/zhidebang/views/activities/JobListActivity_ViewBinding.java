/*
 * Fills JobListActivity's four view fields with views looked up by id in a source view, and clears
 * them again on unbind.
 */
package com.velmerio.zhidebang.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class JobListActivity_ViewBinding implements Unbinder {
  private JobListActivity target;

  public JobListActivity_ViewBinding(JobListActivity target) {
    // With one argument, the lookup uses the activity window's decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  public JobListActivity_ViewBinding(JobListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view is not of the given class; the text
    // names the field in that error.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JobListActivity target = this.target;
    // The target is set to null first, so a second unbind call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRecycle = null;
    target.mRefreshLayout = null;
  }
}
