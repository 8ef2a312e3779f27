package com.velmerio.zhidebang.views.picker_time;

import android.content.Context;

/**
 * Collects the settings of an OptionsPickerView.
 */
public class OptionsPickerBuilder {

    Context context;
    OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }

    /**
     * Resetting the linked columns when the first changes; the pickers here are given one column
     * only, so there is nothing to reset.
     */
    public OptionsPickerBuilder isRestoreItem(boolean isRestoreItem) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(this);
    }
}
