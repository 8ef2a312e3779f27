/*
 * Password sign-in screen: the user types a code into a GridPasswordView, and the sign button
 * checks that it is exactly four characters and posts it as signnum through SignPresenter.
 * showSign then reports the server's message and closes the screen when errcode is "0". The
 * presenter and the params map are created in initView and are used only from the sign button's
 * click handler.
 */
package com.velmerio.zhidebang.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.contracts.SignContract;
import com.velmerio.zhidebang.presenters.SignPresenter;
import com.velmerio.zhidebang.views.psssword_view.GridPasswordView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SignWordActivity extends BaseActivity implements SignContract.View {

    @BindView(R.id.password)
    GridPasswordView mPassword;
    @BindView(R.id.sign)
    TextView mSign;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private SignPresenter mSignPresenter;
    /**
     * Request body reused for every submission; it is cleared first, so only signnum is ever sent.
     */
    private HashMap<String, String> params;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_word;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        super.initView();
        // Created once; a later initView call keeps the same map.
        if (params==null) {
            params = new HashMap<>();
        }
        mBack.setImageResource(R.mipmap.icon_back_white);
        mToolbar.setBackgroundColor(mResources.getColor(R.color.main_selected));
        mBack.setBackgroundResource(R.drawable.select_blue);
        mTitle.setText("口令签到");
        mTitle.setTextColor(mResources.getColor(R.color.white));
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignWordActivity.this.finish();
            }
        });
        //实例化presenter
        mSignPresenter = new SignPresenter(mContext,this);
        mSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input gets its own message before the length check; for example "123"
                // passes here and is rejected below with the four-digit message.
                if (mPassword.getPassWord() == null || "".equals(mPassword.getPassWord())) {
                    Toast.makeText(mContext,"请输入工作口令",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mPassword.getPassWord().length() != 4) {
                    Toast.makeText(mContext,"工作口令应为四位!",Toast.LENGTH_SHORT).show();
                    return;
                }
                params.clear();
                params.put("signnum",""+ mPassword.getPassWord());
                // showSign is this view's callback for the reply.
                mSignPresenter.contract("/index.php?g=App&m=UserSign&a=passwordSign",true,params,"post");

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void showSign(JSONObject jsonObject) {
        // The message is shown for every reply, success or not, and only errcode "0" closes the
        // screen. A missing msg or errcode throws JSONException, which is only printed, so the
        // screen stays open.
        try {
            Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            if("0".equals(jsonObject.get("errcode").toString())){
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the current content view.
        ButterKnife.bind(this);
    }
}
