/*
 * Fills DepositHistoryActivity's four @BindView fields by looking up each id under a root view and
 * casting it to the field's type, and sets them back to null in unbind. The one-argument
 * constructor uses the activity window's decor view as the root.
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

public class DepositHistoryActivity_ViewBinding implements Unbinder {
    private DepositHistoryActivity target;

    public DepositHistoryActivity_ViewBinding(DepositHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DepositHistoryActivity_ViewBinding(DepositHistoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, naming the field in the message.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DepositHistoryActivity target = this.target;
        // unbind works once: it nulls target, so a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mTitle = null;
        target.mRecycle = null;
        target.mRefreshLayout = null;
    }
}
