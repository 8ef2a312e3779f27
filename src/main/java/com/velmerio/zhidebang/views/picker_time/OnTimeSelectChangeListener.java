package com.velmerio.zhidebang.views.picker_time;

import java.util.Date;

/**
 * Receives the date each time a column of a TimePickerView is turned, before it is confirmed.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
