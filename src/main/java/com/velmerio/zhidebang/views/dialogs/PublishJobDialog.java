/*
 * Centered chooser with two publish paths and a close button, all handled by the one onClick. Each
 * click starts the chosen screen, if there is one, and then closes this dialog without animation.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseDialog;
import com.velmerio.zhidebang.views.activities_mer.PublishFastListActivity;
import com.velmerio.zhidebang.views.activities_mer.PublishJobActivity;

/**
 * The merchant home's publish button: a new job from scratch (common) or a copy of an earlier one
 * (fast).
 */
public class PublishJobDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.publish_common)
    LinearLayout mPublishCommon;
    @BindView(R.id.publish_fast)
    LinearLayout mPublishFast;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_publish_job;
    }

    @Override
    protected void initView() {
        super.initView();
        setFinishOnTouchOutside(true);
        // Sized to its content and centered; a tap outside closes it.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        // This dialog is the listener for all three views.
        mClose.setOnClickListener(this);
        mPublishCommon.setOnClickListener(this);
        mPublishFast.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_common:
                Intent intent = new Intent(mContext, PublishJobActivity.class);
                // Only this path passes a type extra, with the value "common".
                intent.putExtra("type", "common");
                startActivity(intent);
                break;
            case R.id.publish_fast:
                // The fast list is opened with no extras.
                startActivity(new Intent(mContext, PublishFastListActivity.class));
                break;
        }
        // Runs for every click, so the close button only reaches this line.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations for the closing transition.
        overridePendingTransition(0, 0);
    }
}
