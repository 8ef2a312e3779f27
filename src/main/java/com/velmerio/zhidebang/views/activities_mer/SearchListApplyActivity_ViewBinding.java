/*
 * Connects SearchListApplyActivity's view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view; the two-argument one searches the
 * given root. Each findRequiredViewAsType looks a view up by id, casts it to the field's type, and
 * uses the quoted field name in its error text. The new view fields in SearchListApplyActivity
 * need a matching line in both the constructor and unbind.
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

public class SearchListApplyActivity_ViewBinding implements Unbinder {
  private SearchListApplyActivity target;

  public SearchListApplyActivity_ViewBinding(SearchListApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchListApplyActivity_ViewBinding(SearchListApplyActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", EditText.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", TextView.class);
    target.mChooseAll = Utils.findRequiredViewAsType(source, R.id.choose_all, "field 'mChooseAll'", ImageView.class);
    target.mAllChoose = Utils.findRequiredViewAsType(source, R.id.all_choose, "field 'mAllChoose'", TextView.class);
    target.mChooseNum = Utils.findRequiredViewAsType(source, R.id.choose_num, "field 'mChooseNum'", TextView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchListApplyActivity target = this.target;
    // A second unbind throws here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be released with the activity.
    target.mBack = null;
    target.mRecycle = null;
    target.mRefreshLayout = null;
    target.mSearchText = null;
    target.mSearch = null;
    target.mChooseAll = null;
    target.mAllChoose = null;
    target.mChooseNum = null;
    target.mAdd = null;
  }
}
