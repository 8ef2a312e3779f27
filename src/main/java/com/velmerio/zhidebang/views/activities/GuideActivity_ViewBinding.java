/*
 * Fills GuideActivity's five @BindView fields, the pager, the dot row and the three dot images, by
 * finding each id under a root view and casting it, then nulls them in unbind. The one-argument
 * constructor uses the activity window's decor view as the root.
 */
package com.velmerio.zhidebang.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given type,
        // naming the field in its message.
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mDotLayout = Utils.findRequiredViewAsType(source, R.id.dot_layout, "field 'mDotLayout'", LinearLayout.class);
        target.mOne = Utils.findRequiredViewAsType(source, R.id.one, "field 'mOne'", ImageView.class);
        target.mTwo = Utils.findRequiredViewAsType(source, R.id.two, "field 'mTwo'", ImageView.class);
        target.mThree = Utils.findRequiredViewAsType(source, R.id.three, "field 'mThree'", ImageView.class);
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // Because target is set to null below, a second unbind call throws rather than clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewpager = null;
        target.mDotLayout = null;
        target.mOne = null;
        target.mTwo = null;
        target.mThree = null;
    }
}
