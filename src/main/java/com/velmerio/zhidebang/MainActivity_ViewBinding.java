/*
 * Connects MainActivity's @BindView fields to their views and clears them again later.
 * ButterKnife.bind(activity) finds this class by the target's name and builds it with the
 * activity, so the window's decor view becomes the lookup root. The returned Unbinder is what
 * MainActivity stores and calls in onDestroy to set every field back to null.
 */
package com.velmerio.zhidebang;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type. The layout ids and the field types must therefore stay in step.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'mHomeLayout'", LinearLayout.class);
    target.mJobLayout = Utils.findRequiredViewAsType(source, R.id.job_layout, "field 'mJobLayout'", LinearLayout.class);
    target.mApplyLayout = Utils.findRequiredViewAsType(source, R.id.apply_layout, "field 'mApplyLayout'", LinearLayout.class);
    target.mMineLayout = Utils.findRequiredViewAsType(source, R.id.mine_layout, "field 'mMineLayout'", LinearLayout.class);
    target.mHomeIcon = Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'mHomeIcon'", ImageView.class);
    target.mHomeText = Utils.findRequiredViewAsType(source, R.id.home_text, "field 'mHomeText'", TextView.class);
    target.mJobIcon = Utils.findRequiredViewAsType(source, R.id.job_icon, "field 'mJobIcon'", ImageView.class);
    target.mJobText = Utils.findRequiredViewAsType(source, R.id.job_text, "field 'mJobText'", TextView.class);
    target.mApplyIcon = Utils.findRequiredViewAsType(source, R.id.apply_icon, "field 'mApplyIcon'", ImageView.class);
    target.mApplyText = Utils.findRequiredViewAsType(source, R.id.apply_text, "field 'mApplyText'", TextView.class);
    target.mMineIcon = Utils.findRequiredViewAsType(source, R.id.mine_icon, "field 'mMineIcon'", ImageView.class);
    target.mMineText = Utils.findRequiredViewAsType(source, R.id.mine_text, "field 'mMineText'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mHomeLayout = null;
    target.mJobLayout = null;
    target.mApplyLayout = null;
    target.mMineLayout = null;
    target.mHomeIcon = null;
    target.mHomeText = null;
    target.mJobIcon = null;
    target.mJobText = null;
    target.mApplyIcon = null;
    target.mApplyText = null;
    target.mMineIcon = null;
    target.mMineText = null;
  }
}
