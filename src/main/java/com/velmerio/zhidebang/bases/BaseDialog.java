package com.velmerio.zhidebang.bases;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The dialogs are Activities shown with a floating dialog theme. Unlike BaseActivity there is no
 * login redirect on 10010/10086: the dialogs use those codes themselves.
 */
public abstract class BaseDialog extends AppCompatActivity {

    public Unbinder unbinder;
    protected Context mContext;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // initData may use what initView created.
        initView();
        initData();
    }

    protected void initView() {

    }

    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
