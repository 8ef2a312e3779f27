package com.velmerio.zhidebang.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.velmerio.zhidebang.R;

/**
 * A small window with a spinner; setTitle sets its message. Nothing is inflated before the first
 * show, because one is made for every request.
 */
public class LoadingDialog extends Dialog {

    private CharSequence mMessage;
    private TextView mMessageView;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mMessageView = findViewById(R.id.message);
        mMessageView.setText(mMessage);
    }

    @Override
    public void setTitle(CharSequence title) {
        mMessage = title;
        if (mMessageView != null) {
            mMessageView.setText(title);
        }
    }
}
