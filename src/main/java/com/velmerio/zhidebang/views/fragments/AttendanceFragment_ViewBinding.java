/*
 * Binds AttendanceFragment's seven view fields from a root view by id, and clears them again. Each
 * lookup is required, so a layout missing one of the ids fails in the constructor instead of
 * leaving a null field. unbind may run only once: it drops the target reference and nulls every
 * field.
 */
package com.velmerio.zhidebang.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;

public class AttendanceFragment_ViewBinding implements Unbinder {
  private AttendanceFragment target;

  public AttendanceFragment_ViewBinding(AttendanceFragment target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mChooseAll = Utils.findRequiredViewAsType(source, R.id.choose_all, "field 'mChooseAll'", ImageView.class);
    target.mAllChoose = Utils.findRequiredViewAsType(source, R.id.all_choose, "field 'mAllChoose'", TextView.class);
    target.mChooseNum = Utils.findRequiredViewAsType(source, R.id.choose_num, "field 'mChooseNum'", TextView.class);
    target.mAttendance = Utils.findRequiredViewAsType(source, R.id.attendance, "field 'mAttendance'", TextView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendanceFragment target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mRefreshLayout = null;
    target.mChooseAll = null;
    target.mAllChoose = null;
    target.mChooseNum = null;
    target.mAttendance = null;
    target.mAdd = null;
  }
}
