package com.velmerio.zhidebang.views.activities_mer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerio.zhidebang.R;

public class AlterPasswordMerActivity_ViewBinding implements Unbinder {
  private AlterPasswordMerActivity target;

  public AlterPasswordMerActivity_ViewBinding(AlterPasswordMerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlterPasswordMerActivity_ViewBinding(AlterPasswordMerActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mSure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mSure'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'mGetCode'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    AlterPasswordMerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mPassword = null;
    target.mSure = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mPhone = null;
  }
}
