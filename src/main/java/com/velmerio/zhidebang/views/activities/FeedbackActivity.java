/*
 * Lets a merchant send free-text feedback. The submit button checks that the trimmed text is not
 * empty, then posts it as feedback_content through a CommonUsePresenter created on first use.
 * showData shows the server's msg and closes the screen when errcode is "0".
 */
package com.velmerio.zhidebang.views.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseMerchantActivity;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.utils.map.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseMerchantActivity implements CommonUseContract.View{

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.suggestion)
    EditText mSuggestion;
    @BindView(R.id.submit)
    TextView mSubmit;
    /**
     * Reused on every submit; it is cleared first so only feedback_content is sent.
     */
    private HashMap<String, String> params;
    private CommonUsePresenter mCommonUsePresenter;

    @Override
    protected void initView() {
        super.initView();
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("意见反馈");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(params == null){
            params = new HashMap<>();
        }

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Text of only spaces counts as empty: the toast asks for input and no request is
                // made.
                if (TextUtils.isEmpty(mSuggestion.getText().toString().trim())){
                    ToastUtil.show(mContext, "请输入意见");
                    return;
                }

                // Created on the first submit that passes the check and kept for later submits.
                if (mCommonUsePresenter == null)
                    mCommonUsePresenter = new CommonUsePresenter(mContext, FeedbackActivity.this);
                params.clear();
                params.put("feedback_content", mSuggestion.getText().toString().trim());
                mCommonUsePresenter.contract("/index.php?g=App&m=Business&a=postFeedBack", true, params, "post");

            }
        });



    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Only errcode "0" shows msg and finishes; any other code leaves the screen open with the
     * typed text still there and shows nothing.
     */
    @Override
    public void showData(JSONObject jsonObject) {
        try {
            String errcode = jsonObject.get("errcode").toString();
            if ("0".equals(errcode)){
                ToastUtil.show(mContext, jsonObject.get("msg").toString());
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
