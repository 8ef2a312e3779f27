package com.velmerio.zhidebang.views.psssword_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Four-digit code input: a row of boxes drawn over an EditText that takes the typing (number keys,
 * at most four). Each box shows the digit at its position. Touches go through the boxes to the
 * EditText.
 */
public class GridPasswordView extends FrameLayout {

    private static final int LENGTH = 4;
    private final EditText mInput;
    private final TextView[] mCells = new TextView[LENGTH];

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        mInput.setTextColor(Color.TRANSPARENT);
        mInput.setCursorVisible(false);
        mInput.setBackground(null);
        addView(mInput, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.parseColor("#333333"));
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.WHITE);
            box.setStroke(Math.round(density), Color.parseColor("#CCCCCC"));
            cell.setBackground(box);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.leftMargin = lp.rightMargin = Math.round(4 * density);
            row.addView(cell, lp);
            mCells[i] = cell;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    mCells[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
            }
        });
    }

    /** The digits entered so far (0 to 4). */
    public String getPassWord() {
        return mInput.getText().toString();
    }
}
