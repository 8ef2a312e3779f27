/*
 * Collects a yes/no choice and a remark for the application id passed as "aid", then POSTs them to
 * the delApply endpoint through CommonUsePresenter. chooseType holds the choice, 1 for the "no"
 * row and 2 for the "yes" row, and is sent as "errors". The two tick images mirror that choice.
 * When the presenter reports errcode "0" to showData, the server's msg is shown as a toast, result
 * code 10006 is set, and the dialog closes.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseDialog;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteJobApplyDialog extends BaseDialog implements CommonUseContract.View {
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.choose_no)
    LinearLayout mChooseNo;
    @BindView(R.id.choose_yes)
    LinearLayout mChooseYes;
    @BindView(R.id.remark)
    EditText mRemark;
    @BindView(R.id.remark_one)
    TextView mRemarkOne;
    @BindView(R.id.remark_two)
    TextView mRemarkTwo;
    @BindView(R.id.remark_three)
    TextView mRemarkThree;
    @BindView(R.id.remark_four)
    TextView mRemarkFour;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.no_image)
    ImageView mNoImage;
    @BindView(R.id.yes_image)
    ImageView mYesImage;

    private String aid;
    private HashMap<String, String> params;
    /**
     * Defaults to 1, so a submit with neither row tapped sends errors=1 and needs no remark.
     */
    private int chooseType = 1;


    @Override
    protected void initView() {
        super.initView();

        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        // Tapping outside closes the dialog without sending anything.
        setFinishOnTouchOutside(true);

        aid = getIntent().getStringExtra("aid");

        // The map is created once and reused for every press of the sure button.
        if (params == null) {
            params = new HashMap<>();
        }

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mChooseNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType = 1;
                mNoImage.setImageResource(R.mipmap.icon_selected);
                mYesImage.setImageResource(R.mipmap.icon_unselected);
            }
        });
        mChooseYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType = 2;
                mNoImage.setImageResource(R.mipmap.icon_unselected);
                mYesImage.setImageResource(R.mipmap.icon_selected);
            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A remark is required only for choice 2. Input that is only whitespace counts as
                // empty because of trim.
                if (chooseType == 2 && TextUtils.isEmpty(mRemark.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入暂扣理由", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The map is cleared first because the same map carries every submit.
                params.clear();
                // Because of the "" + concatenation, a missing "aid" extra is sent as the text
                // "null".
                params.put("aid", "" + aid);
                params.put("errors", "" + chooseType);
                params.put("remark", "" + mRemark.getText().toString().trim());

                // A new presenter is made on each press, so repeated taps send repeated requests.
                CommonUsePresenter presenter = new CommonUsePresenter(mContext, DeleteJobApplyDialog.this);
                presenter.contract("/index.php?g=App&m=JobManage&a=delApply", true, params, "post");
            }
        });
        mRemarkOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This drops the first two characters of the preset label, so a label "1.abc" puts
                // "abc" into the remark. Every preset label must be at least two characters long,
                // or substring throws.
                mRemark.setText(("" + mRemarkOne.getText()).substring(2));
            }
        });
        mRemarkTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRemark.setText(("" + mRemarkTwo.getText()).substring(2));
            }
        });
        mRemarkThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRemark.setText(("" + mRemarkThree.getText()).substring(2));
            }
        });
        mRemarkFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRemark.setText(("" + mRemarkFour.getText()).substring(2));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_delete_job_apply;
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(0, 0);   // 去掉弹出动画
    }

    @Override
    public void showData(JSONObject data) {
        try {
            // On any other errcode there is no toast and the dialog stays open.
            if ("0".equals(data.get("errcode").toString())) {
                Toast.makeText(mContext, data.get("msg").toString(), Toast.LENGTH_SHORT).show();
                // The caller sees result code 10006 with an intent that carries no extras.
                setResult(10006, new Intent());
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
