/*
 * Screen for changing the account stored under "alipay". initView fills the name and account
 * fields from the launching intent's "name" and "account" extras, and the save button sends the
 * trimmed account through CommonUsePresenter. showData shows the server's message and closes the
 * screen when errcode is "0".
 */
package com.velmerio.zhidebang.views.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiEditAccountActivity extends BaseActivity implements CommonUseContract.View {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.account)
    EditText mAccount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.save)
    TextView mSave;
    private HashMap<String, String> params;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhi_edit_account;
    }

    @Override
    protected void initView() {
        super.initView();
        alterStateColor();
        mTitle.setText("变更账号");
        Intent intent = getIntent();
        // A missing extra comes back as null from getStringExtra.
        String account = intent.getStringExtra("account");
        String name = intent.getStringExtra("name");
        mName.setText(name);
        mAccount.setText(account);
        if (params == null) {
            // Created once and reused by every save click.
            params = new HashMap<>();
        }

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One presenter per initView call, shared by every save click.
        CommonUsePresenter commonUsePresenter = new CommonUsePresenter(mContext,this);
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so input of only spaces counts as empty
                // and is rejected with a toast and no request.
                if (TextUtils.isEmpty(mAccount.getText().toString().trim())) {
                    Toast.makeText(mContext,"请输入支付宝账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                setParams();
                commonUsePresenter.contract("/index.php?g=App&m=User&a=editBalanceAlipay",false,params,"post");

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();


    }
    private void setParams(){
        // Cleared first so the map holds only the alipay key.
        params.clear();
        params.put("alipay",""+mAccount.getText().toString().trim());
    }

    @Override
    public void showData(JSONObject jsonObject) {
        try {
            // msg is shown for every reply. A missing msg or errcode throws JSONException, which
            // is only printed, and the screen stays open.
            Toast.makeText(mContext,jsonObject.get("msg").toString(),Toast.LENGTH_SHORT).show();
            if("0".equals(jsonObject.get("errcode").toString())){
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
