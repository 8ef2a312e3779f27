/*
 * Binds the five view fields of SearchListTalentsActivity by id and clears them again, as a
 * ButterKnife Unbinder. The one-argument constructor searches the activity's decor view; the
 * two-argument one searches any root view it is given. unbind works once: it nulls target first,
 * so a second call throws IllegalStateException.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class SearchListTalentsActivity_ViewBinding implements Unbinder {
  private SearchListTalentsActivity target;

  @UiThread
  public SearchListTalentsActivity_ViewBinding(SearchListTalentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchListTalentsActivity_ViewBinding(SearchListTalentsActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type under source; the quoted field name is
    // used in the error when it is absent.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", EditText.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListTalentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above instead of
    // nulling the fields again.
    this.target = null;

    target.mBack = null;
    target.mRecycle = null;
    target.mRefreshLayout = null;
    target.mSearchText = null;
    target.mSearch = null;
  }
}
