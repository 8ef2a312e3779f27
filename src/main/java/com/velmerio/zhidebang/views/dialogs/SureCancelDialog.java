/*
 * A general confirm-or-cancel dialog whose title and both button labels come from the launching
 * intent. Confirm sets result code 10086 and closes. Cancel closes without setting any result, so
 * the launcher gets the default canceled result. Touches outside do not close it, so one of the
 * two buttons must be tapped.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseDialog;

public class SureCancelDialog extends BaseDialog {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.sure)
    TextView mSure;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sure_cancel;
    }

    @Override
    protected void initView() {
        super.initView();
        setFinishOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        Intent intent = getIntent();
        // Concatenating with "" turns a missing extra into the text "null" instead of passing null
        // to setText.
        mTitle.setText(intent.getStringExtra("title") + "");
        mCancel.setText(intent.getStringExtra("cancel") + "");
        mSure.setText(intent.getStringExtra("sure") + "");

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                // The intent holds no data; only the code 10086 tells the launcher that confirm
                // was chosen.
                setResult(10086, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
    }
}
