/*
 * Builds a date/time picker from six NumberPicker columns (year, month, day, hour, minute,
 * second), each ranged, labelled with its unit and set to the current moment. The builder's type
 * array only hides columns; hidden ones keep their starting values and still feed getTime. Turning
 * any column except the day column re-caps the day range to the chosen month through updateDays,
 * then reports the new date to the change listener. Confirm passes getTime and the view given to
 * show to the select listener; cancel calls the cancel listener first. Both then dismiss the
 * panel, which is a Dialog or an overlay as builder.isDialog decides.
 */
package com.velmerio.zhidebang.views.picker_time;

import android.view.View;
import android.widget.NumberPicker;

import com.velmerio.zhidebang.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker: a column per field (year to second), the columns not in the builder's type
 * hidden but still holding the current values. Confirm hands the date to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {

    private final TimePickerBuilder mBuilder;
    private final NumberPicker[] mColumns = new NumberPicker[6];

    TimePickerView(TimePickerBuilder builder) {
        super(builder.context, builder.isDialog, R.layout.picker_time);
        mBuilder = builder;
        int[] ids = {R.id.picker_year, R.id.picker_month, R.id.picker_day,
                R.id.picker_hour, R.id.picker_minute, R.id.picker_second};
        String[] units = {"年", "月", "日", "时", "分", "秒"};
        int[] mins = {1900, 1, 1, 0, 0, 0};
        int[] maxs = {2100, 12, 31, 23, 59, 59};
        Calendar now = Calendar.getInstance();
        // Calendar months run from 0, so one is added here for display and taken off again in
        // updateDays and getTime.
        int[] values = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The day column is skipped because changing the day never changes how many days
                // the month has.
                if (picker != mColumns[2]) updateDays();
                if (mBuilder.timeSelectChangeListener != null) {
                    mBuilder.timeSelectChangeListener.onTimeSelectChanged(getTime());
                }
            }
        };
        for (int i = 0; i < 6; i++) {
            final String unit = units[i];
            NumberPicker column = contentContainer.findViewById(ids[i]);
            column.setMinValue(mins[i]);
            column.setMaxValue(maxs[i]);
            column.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // Pads to two digits and adds the unit: 5 in the month column shows as "05月",
                    // and a four-digit year shows unchanged with "年".
                    return String.format("%02d%s", value, unit);
                }
            });
            column.setValue(values[i]);
            column.setOnValueChangedListener(changeListener);
            column.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            mColumns[i] = column;
        }
        // Needed once the year and month columns are in mColumns, because until then every month
        // allows 31 days.
        updateDays();
        contentContainer.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.cancelListener != null) mBuilder.cancelListener.onClick(v);
                dismiss();
            }
        });
        contentContainer.findViewById(R.id.picker_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.timeSelectListener != null) {
                    mBuilder.timeSelectListener.onTimeSelect(getTime(), clickView);
                }
                dismiss();
            }
        });
    }

    /** Limits the day column to the length of the chosen month; the value is clamped with it. */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Uses the first of the month so the set date is always valid. For example, year 2024 and
        // month column 2 become set(2024, 1, 1), and the day maximum becomes 29.
        c.set(mColumns[0].getValue(), mColumns[1].getValue() - 1, 1);
        mColumns[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // With the default type only the date is picked, so the hour, minute and second are the
        // ones from when the picker was built. clear() leaves the milliseconds at 0.
        c.set(mColumns[0].getValue(), mColumns[1].getValue() - 1, mColumns[2].getValue(),
                mColumns[3].getValue(), mColumns[4].getValue(), mColumns[5].getValue());
        return c.getTime();
    }
}
