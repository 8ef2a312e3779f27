/*
 * Looks up the fifteen views that JobFragment uses by their layout ids inside a given root view
 * and stores them in the fragment's fields, then sets those same fields back to null on unbind.
 * The binding must be built after the fragment's layout is inflated. Each lookup is required, so a
 * missing id or a view of another class throws. Unbind is meant to run once, when the views go
 * away.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class JobFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null on unbind, which is how a second
   * unbind is detected.
   */
  private JobFragment target;

  /**
   * source is the root searched for every id. Each id must exist under it with the stated class,
   * or the lookup throws with the quoted field name in its message.
   */
  public JobFragment_ViewBinding(JobFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'mRightIcon'", ImageView.class);
    target.mAllLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'mAllLayout'", LinearLayout.class);
    target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'mDefaultLayout'", LinearLayout.class);
    target.mFiltrateLayout = Utils.findRequiredViewAsType(source, R.id.filtrate_layout, "field 'mFiltrateLayout'", LinearLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Bound as a plain View with no class check, unlike every other field here.
    target.mLineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'mLineLayout'");
    target.mTextAll = Utils.findRequiredViewAsType(source, R.id.text_all, "field 'mTextAll'", TextView.class);
    target.mArrowAll = Utils.findRequiredViewAsType(source, R.id.arrow_all, "field 'mArrowAll'", ImageView.class);
    target.mTextDefault = Utils.findRequiredViewAsType(source, R.id.text_default, "field 'mTextDefault'", TextView.class);
    target.mArrowDefault = Utils.findRequiredViewAsType(source, R.id.arrow_default, "field 'mArrowDefault'", ImageView.class);
    target.mTextFilter = Utils.findRequiredViewAsType(source, R.id.text_filter, "field 'mTextFilter'", TextView.class);
    target.mArrowFilter = Utils.findRequiredViewAsType(source, R.id.arrow_filter, "field 'mArrowFilter'", ImageView.class);
  }

  @Override
  public void unbind() {
    JobFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mRightIcon = null;
    target.mAllLayout = null;
    target.mDefaultLayout = null;
    target.mFiltrateLayout = null;
    target.mRecycle = null;
    target.mRefreshLayout = null;
    target.mLineLayout = null;
    target.mTextAll = null;
    target.mArrowAll = null;
    target.mTextDefault = null;
    target.mArrowDefault = null;
    target.mTextFilter = null;
    target.mArrowFilter = null;
  }
}
