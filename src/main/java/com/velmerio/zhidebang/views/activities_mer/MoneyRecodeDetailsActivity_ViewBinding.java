/*
 * Attaches the eight view fields of MoneyRecodeDetailsActivity to views looked up by id, and
 * detaches them on unbind. Binding and unbinding cover the same fields, so a field added to the
 * activity must be handled in both.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class MoneyRecodeDetailsActivity_ViewBinding implements Unbinder {
  private MoneyRecodeDetailsActivity target;

  /**
   * Looks in the window's decor view, so it works only after the activity's content view is set.
   */
  public MoneyRecodeDetailsActivity_ViewBinding(MoneyRecodeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoneyRecodeDetailsActivity_ViewBinding(MoneyRecodeDetailsActivity target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing from the layout or the view has another class, with
    // the quoted field name in the message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    MoneyRecodeDetailsActivity target = this.target;
    // A second unbind fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mImage = null;
    target.mPayType = null;
    target.mMoney = null;
    target.mBalance = null;
    target.mTime = null;
    target.mRemark = null;
  }
}
