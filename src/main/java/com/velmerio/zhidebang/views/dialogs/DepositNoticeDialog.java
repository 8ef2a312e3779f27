/*
 * Shows a centred notice that cannot be dismissed by tapping outside. Its close button counts down
 * for six seconds before it works. The CountDownTimer writes the remaining seconds into mClose
 * every second. onFinish relabels the button, makes it clickable, restyles it and attaches the
 * listener that finishes the dialog. onDestroy cancels the timer so it stops updating the view.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseDialog;

public class DepositNoticeDialog extends BaseDialog {
    @BindView(R.id.close)
    TextView mClose;

    private CountDownTimer codeTimer;

    @Override
    protected void initView() {
        super.initView();

        setFinishOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        // 新建一个可以添加倒计时的CountDownTimer对象
        codeTimer = new CountDownTimer(6 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the value. The first tick comes right at start and shows
                // 6, and a tick at 5,400 ms left shows 5.
                mClose.setText(millisUntilFinished / 1000 +" 秒");
            }
            @Override
            public void onFinish() {
                mClose.setText("关闭");
                // Until this runs, mClose has no click listener, so taps during the countdown do
                // nothing.
                mClose.setClickable(true);
                mClose.setBackgroundResource(R.drawable.select_blue_3);
                mClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        };
        codeTimer.start();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_deposit_notice;
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(0, 0);   // 去掉弹出动画
    }

    /**
     * 销毁时停止倒计时
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
