package com.velmerio.zhidebang.views.picker_time;

import android.view.View;

import java.util.Date;

/**
 * Receives the date confirmed in a TimePickerView, with the view the picker was shown from.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
