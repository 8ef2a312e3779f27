/*
 * Looks up each of the activity's five bound views by id in a source view and stores it, cast to
 * its declared type, in the matching field; unbind sets them all back to null.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class SearchListJobActivity_ViewBinding implements Unbinder {
  private SearchListJobActivity target;

  /**
   * The window's decor view is the source, so the content view must already be set.
   */
  public SearchListJobActivity_ViewBinding(SearchListJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchListJobActivity_ViewBinding(SearchListJobActivity target, View source) {
    this.target = target;

    // If an id is missing, the quoted field name identifies which binding failed.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", EditText.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchListJobActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mRecycle = null;
    target.mRefreshLayout = null;
    target.mSearchText = null;
    target.mSearch = null;
  }
}
