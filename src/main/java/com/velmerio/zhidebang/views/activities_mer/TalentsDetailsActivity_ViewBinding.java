/*
 * Looks up seven views of TalentsDetailsActivity by id and assigns them to its fields, then sets
 * those fields back to null on unbind. The one-argument constructor searches the activity window's
 * decor view. The two-argument constructor searches any given root. Each lookup goes through
 * Utils.findRequiredViewAsType, which rejects an id that is absent or a view of the wrong class.
 * The description string names the field in that error.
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

public class TalentsDetailsActivity_ViewBinding implements Unbinder {
  private TalentsDetailsActivity target;

  /**
   * Passes the whole window hierarchy as the search root, so the activity's content view must
   * already be set when this runs.
   */
  public TalentsDetailsActivity_ViewBinding(TalentsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TalentsDetailsActivity_ViewBinding(TalentsDetailsActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TalentsDetailsActivity target = this.target;
    // The cleared target marks this binding as spent, so a second unbind throws instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mHead = null;
    target.mName = null;
    target.mPhone = null;
    target.mRecycle = null;
    target.mRefreshLayout = null;
  }
}
