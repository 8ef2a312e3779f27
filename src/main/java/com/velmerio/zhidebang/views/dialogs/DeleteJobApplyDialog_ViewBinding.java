/*
 * Wires the twelve views of DeleteJobApplyDialog's layout to its fields by id and checked type. It
 * searches the window's decor view unless another root is given. unbind clears every one of those
 * fields and the stored target, so the dialog must not touch its views afterward. A second unbind
 * throws IllegalStateException.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class DeleteJobApplyDialog_ViewBinding implements Unbinder {
  private DeleteJobApplyDialog target;

  public DeleteJobApplyDialog_ViewBinding(DeleteJobApplyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteJobApplyDialog_ViewBinding(DeleteJobApplyDialog target, View source) {
    this.target = target;

    // The first missing or wrongly typed id aborts the constructor with an exception naming that
    // field, and every field after it stays unassigned.
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mChooseNo = Utils.findRequiredViewAsType(source, R.id.choose_no, "field 'mChooseNo'", LinearLayout.class);
    target.mChooseYes = Utils.findRequiredViewAsType(source, R.id.choose_yes, "field 'mChooseYes'", LinearLayout.class);
    // The remark field is checked as an EditText here. If R.id.remark became a plain TextView in
    // the layout, binding would fail at this line.
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    target.mRemarkOne = Utils.findRequiredViewAsType(source, R.id.remark_one, "field 'mRemarkOne'", TextView.class);
    target.mRemarkTwo = Utils.findRequiredViewAsType(source, R.id.remark_two, "field 'mRemarkTwo'", TextView.class);
    target.mRemarkThree = Utils.findRequiredViewAsType(source, R.id.remark_three, "field 'mRemarkThree'", TextView.class);
    target.mRemarkFour = Utils.findRequiredViewAsType(source, R.id.remark_four, "field 'mRemarkFour'", TextView.class);
    target.mSure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mSure'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mNoImage = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'mNoImage'", ImageView.class);
    target.mYesImage = Utils.findRequiredViewAsType(source, R.id.yes_image, "field 'mYesImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeleteJobApplyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.mClose = null;
    target.mChooseNo = null;
    target.mChooseYes = null;
    target.mRemark = null;
    target.mRemarkOne = null;
    target.mRemarkTwo = null;
    target.mRemarkThree = null;
    target.mRemarkFour = null;
    target.mSure = null;
    target.mCancel = null;
    target.mNoImage = null;
    target.mYesImage = null;
  }
}
