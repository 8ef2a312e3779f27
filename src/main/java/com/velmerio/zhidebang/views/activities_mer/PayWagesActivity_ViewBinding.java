/*
 * Copies the views of PayWagesActivity's layout into its bound fields by id, and unbind sets those
 * fields back to null. Each lookup is required, so a missing id fails at bind time with an
 * exception naming the field.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class PayWagesActivity_ViewBinding implements Unbinder {
  private PayWagesActivity target;

  /**
   * With no root view given, the activity window's decor view is used as the root for every
   * lookup.
   */
  public PayWagesActivity_ViewBinding(PayWagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayWagesActivity_ViewBinding(PayWagesActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mChooseJob = Utils.findRequiredViewAsType(source, R.id.choose_job, "field 'mChooseJob'", LinearLayout.class);
    target.mChooseAll = Utils.findRequiredViewAsType(source, R.id.choose_all, "field 'mChooseAll'", ImageView.class);
    target.mAllChoose = Utils.findRequiredViewAsType(source, R.id.all_choose, "field 'mAllChoose'", TextView.class);
    target.mChooseNum = Utils.findRequiredViewAsType(source, R.id.choose_num, "field 'mChooseNum'", TextView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", TextView.class);
    // Only "line" is looked up without a type cast, since the field is a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    PayWagesActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRecycle = null;
    target.mRefreshLayout = null;
    target.mChooseJob = null;
    target.mChooseAll = null;
    target.mAllChoose = null;
    target.mChooseNum = null;
    target.mAdd = null;
    target.line = null;
  }
}
