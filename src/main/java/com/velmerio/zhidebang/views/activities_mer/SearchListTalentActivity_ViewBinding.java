/*
 * Binds SearchListTalentActivity's view fields by id and clears them again. The one-argument
 * constructor looks up the views under the activity window's decor view. The two-argument
 * constructor looks up each field under the given root with Utils.findRequiredViewAsType, which
 * fails with a message naming the field if the id is absent or has another view type. unbind nulls
 * every field and can run only once.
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

public class SearchListTalentActivity_ViewBinding implements Unbinder {
  private SearchListTalentActivity target;

  public SearchListTalentActivity_ViewBinding(SearchListTalentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchListTalentActivity_ViewBinding(SearchListTalentActivity target, View source) {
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
    SearchListTalentActivity target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so a later unbind is always
    // rejected.
    this.target = null;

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
