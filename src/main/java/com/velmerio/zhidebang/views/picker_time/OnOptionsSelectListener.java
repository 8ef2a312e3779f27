package com.velmerio.zhidebang.views.picker_time;

import android.view.View;

/**
 * Receives the indexes confirmed in an OptionsPickerView, with the view the picker was shown from.
 * Only the first column is used here; option2 and options3 are always 0.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
