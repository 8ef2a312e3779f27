/*
 * Binds PayWagesStatisticsDialog's five annotated view fields by id, from the decor view or a
 * given source, and unbind clears them exactly once.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class PayWagesStatisticsDialog_ViewBinding implements Unbinder {
  private PayWagesStatisticsDialog target;

  public PayWagesStatisticsDialog_ViewBinding(PayWagesStatisticsDialog target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayWagesStatisticsDialog_ViewBinding(PayWagesStatisticsDialog target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if an id is missing or has the wrong type.
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mJobNum = Utils.findRequiredViewAsType(source, R.id.job_num, "field 'mJobNum'", TextView.class);
    target.mPeopleNum = Utils.findRequiredViewAsType(source, R.id.people_num, "field 'mPeopleNum'", TextView.class);
    target.mWages = Utils.findRequiredViewAsType(source, R.id.wages, "field 'mWages'", TextView.class);
    target.mCommission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'mCommission'", TextView.class);
  }

  @Override
  public void unbind() {
    PayWagesStatisticsDialog target = this.target;
    // Calling unbind again throws, since target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mJobNum = null;
    target.mPeopleNum = null;
    target.mWages = null;
    target.mCommission = null;
  }
}
