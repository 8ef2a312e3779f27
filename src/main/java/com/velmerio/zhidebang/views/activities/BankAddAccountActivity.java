/*
 * Lets the user add a bank card: the holder name comes from AppInfo, the bank is picked in
 * ChooseBankDialog, and the card number is typed in. Save checks that both the number and the bank
 * are present, copies them into the shared params map and posts it through SaveBankInfoPresenter.
 * The reply comes back in showSaveBankResult. The picked bank id waits in bid between the dialog
 * result and the save, so saving is refused until a pick has come back.
 */
package com.velmerio.zhidebang.views.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.contracts.SaveBankInfoContract;
import com.velmerio.zhidebang.presenters.SaveBankInfoPresenter;
import com.velmerio.zhidebang.views.dialogs.ChooseBankDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BankAddAccountActivity extends BaseActivity implements SaveBankInfoContract.View {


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
    @BindView(R.id.clean_bank)
    TextView mCleanBank;
    @BindView(R.id.choose_bank)
    LinearLayout mChooseBank;
    /**
     * Created in initData; the save handler calls it, so it must exist before the button can be
     * clicked.
     */
    private SaveBankInfoPresenter mSaveBankInfoPresenter;
    /**
     * Reused on every save; setParams clears it each time so that no stale keys are sent.
     */
    private HashMap<String, String> params;
    /**
     * Stays empty until ChooseBankDialog returns a pick, and while it is empty the save handler
     * refuses to post.
     */
    private String bid = "";
    private String bankName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_add_account;
    }


    @Override
    protected void initView() {
        super.initView();
        alterStateColor();

        mTitle.setText("添加银行卡");
        getIntent();
        mName.setText("" + AppInfo.getInstance(mContext).getRealname());

        if (params == null) params = new HashMap<>();

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mAccount.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入银行卡号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(bid)) {
                    Toast.makeText(mContext, "请选择银行名字", Toast.LENGTH_SHORT).show();
                    return;
                }
                setParams();
                mSaveBankInfoPresenter.contract("/index.php?g=App&m=User&a=editBalanceBank", false, params, "post");
            }
        });
        mChooseBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseBankDialog.class);
                // Request code 10001 must match the check in onActivityResult.
                startActivityForResult(intent, 10001);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        mSaveBankInfoPresenter = new SaveBankInfoPresenter(mContext, this);
    }


    private void setParams() {
        params.clear();
        params.put("bank", "" + bid);
        // Removes every space in the typed number, not only the outer ones; for example, "6222
        // 0200 1234" is sent as "622202001234".
        params.put("bankaccount", "" + mAccount.getText().toString().trim().replace(" ", ""));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick counts only when request 10001 returns result code 10086; any other result, such
        // as a cancel, leaves the earlier bank in place. data is read without a null check, so the
        // dialog must return an intent carrying name and bid.
        if (requestCode == 10001 && resultCode == 10086) {
            bankName = data.getStringExtra("name");
            bid = data.getStringExtra("bid");
            mCleanBank.setText(bankName);
        }
    }

    @Override
    public void showSaveBankResult(JSONObject jsonObject) {
        try {
            Toast.makeText(mContext, jsonObject.get("msg").toString(), Toast.LENGTH_SHORT).show();
            // Success is errcode "0", compared as text, so a numeric 0 in the JSON also matches.
            // The server's msg is toasted in every case, but the screen closes only on success. A
            // missing msg or errcode key throws JSONException, which is only logged.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
