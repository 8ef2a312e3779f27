package com.velmerio.zhidebang.views.picker_time;

import android.view.View;
import android.widget.NumberPicker;

import com.velmerio.zhidebang.R;

import java.util.List;

/**
 * One-column list picker laid over the activity. setPicker swaps the list and selects its first
 * item; confirm hands the chosen index to the OnOptionsSelectListener (nothing when the list is
 * empty).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private final NumberPicker mOptions1;
    private List<T> mItems;

    OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, false, R.layout.picker_options);
        mListener = builder.optionsSelectListener;
        mOptions1 = contentContainer.findViewById(R.id.picker_options1);
        contentContainer.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentContainer.findViewById(R.id.picker_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mItems != null && !mItems.isEmpty()) {
                    mListener.onOptionsSelect(mOptions1.getValue(), 0, 0, clickView);
                }
                dismiss();
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        mItems = optionsItems;
        String[] labels = new String[Math.max(1, optionsItems.size())];
        labels[0] = "";
        for (int i = 0; i < optionsItems.size(); i++) {
            labels[i] = String.valueOf(optionsItems.get(i));
        }
        // Displayed values must be cleared before the range shrinks below their count.
        mOptions1.setDisplayedValues(null);
        mOptions1.setMinValue(0);
        mOptions1.setMaxValue(labels.length - 1);
        mOptions1.setDisplayedValues(labels);
        mOptions1.setValue(0);
    }
}
