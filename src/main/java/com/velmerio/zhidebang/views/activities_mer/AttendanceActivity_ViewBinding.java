/*
 * Binds AttendanceActivity's six header, tab and pager views by id into its package-visible
 * fields. The views are looked up in the window's decor view or in a given root, and unbind sets
 * each field back to null. The binding keeps the activity in target until unbind, which may run
 * only once.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velmerio.zhidebang.R;

public class AttendanceActivity_ViewBinding implements Unbinder {
  private AttendanceActivity target;

  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    // The one-argument form searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceActivity_ViewBinding(AttendanceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // goes into that message, which makes a layout mismatch show up at bind time.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightText'", TextView.class);
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'mRightIcon'", ImageView.class);
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'mTableLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AttendanceActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding ends.
    target.mBack = null;
    target.mTitle = null;
    target.mRightText = null;
    target.mRightIcon = null;
    target.mTableLayout = null;
    target.mViewpager = null;
  }
}
