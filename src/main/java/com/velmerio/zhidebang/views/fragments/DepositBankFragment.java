/*
 * Lets the user withdraw the balance to a bank account. initViews shows the balance cached in
 * AppInfo and wires the add/edit, withdraw-all and withdraw buttons, and initData creates the two
 * presenters. Each time the fragment resumes, CommonUsePresenter fetches the saved bank info, so
 * returning from the add or edit screen updates it. showData stores the account in bankAccount,
 * which decides which screen the revise button opens and whether withdrawal is enabled. A
 * withdrawal click checks the amount, puts it in params and posts it through DepositPresenter,
 * whose reply arrives in showDepositResult.
 */
package com.velmerio.zhidebang.views.fragments;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseFragment;
import com.velmerio.zhidebang.beans.BankInfoBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.DepositContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.DepositPresenter;
import com.velmerio.zhidebang.utils.GlideUtil;
import com.velmerio.zhidebang.views.activities.BankAddAccountActivity;
import com.velmerio.zhidebang.views.activities.BankEditAccountActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现到银行卡
 */
public class DepositBankFragment extends BaseFragment implements CommonUseContract.View, DepositContract.View {
    @BindView(R.id.way_icon)
    ImageView mWayIcon;
    @BindView(R.id.account_name)
    TextView mAccountName;
    @BindView(R.id.account_number)
    TextView mAccountNumber;
    @BindView(R.id.revise)
    TextView mRevise;
    @BindView(R.id.accounts)
    EditText mAccounts;
    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.deposit_all)
    TextView mDepositAll;
    @BindView(R.id.deposit)
    TextView mDeposit;
    /**
     * onResume calls this presenter without a null check, so it relies on initData having run
     * first.
     */
    private CommonUsePresenter mCommonUsePresenter;
    private DepositPresenter mDepositPresenter;
    private HashMap<String, String> params;
    /**
     * Read once from AppInfo in initViews and used only for the balance label.
     */
    private String balance = "0";
    private String name = "";
    /**
     * Stays empty until showData fills it; empty means no bank account is on file, which blocks
     * withdrawal and makes the revise button open the add screen.
     */
    private String bankAccount = "";

    @Override
    protected void initViews() {
        GlideUtil.setImage(mContext, R.mipmap.icon_pay_balance, mWayIcon);
        balance = AppInfo.getInstance(mContext).getMoney();
        mBalance.setText("零钱余额" + balance + "，");
        if (params == null) {
            params = new HashMap<>();
        }
        SpannableString ss = new SpannableString("请输入提现金额");//定义hint的值
        // The hint is sized at 15 dp through a span, independent of the text size the user types
        // in.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAccounts.setHint(new SpannedString(ss));
        mRevise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加或修改银行账户
                Intent intent;
                if (TextUtils.isEmpty(bankAccount)) {
                    intent = new Intent(mContext, BankAddAccountActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(mContext, BankEditAccountActivity.class);
                    startActivity(intent);
                }

            }
        });
        mDepositAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the amount with the balance read from AppInfo at click time, not the value
                // cached in balance.
                mAccounts.setText("" + AppInfo.getInstance(mContext).getMoney());
            }
        });
        mDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no bank account the click does nothing, which backs up the disabled look
                // set in showData.
                if (TextUtils.isEmpty(bankAccount)) {
                    return;
                }
                if (TextUtils.isEmpty(mAccounts.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                double amount;
                try {
                    // Text that is not a number, such as "abc", parses as 0 and gets the same
                    // prompt as a zero or negative amount; "0.01" passes, while "-5" does not.
                    amount = Double.parseDouble(mAccounts.getText().toString().trim());
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount <= 0) {
                    Toast.makeText(mContext, "请输入可提现的金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                setParams();
                mDepositPresenter.contract("/index.php?g=App&m=Usercash&a=cashToBank", true, params, "post");
            }
        });
    }

    @Override
    protected void initData() {
        mCommonUsePresenter = new CommonUsePresenter(mContext, this);
        mDepositPresenter = new DepositPresenter(mContext, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with no query parameters; the reply goes to showData.
        mCommonUsePresenter.contract("/index.php?g=App&m=User&a=getCashinfo", false, null, "get");
    }

    private void setParams() {
        params.clear();
        // Sends the trimmed text rather than the parsed number, so " 12.50 " goes out as "12.50".
        params.put("cashmoney", mAccounts.getText().toString().trim());
    }

    @Override
    public void showData(JSONObject jsonObject) {
        try {
            String errcode = jsonObject.get("errcode").toString();
            if ("0".equals(errcode)) {
                // getJSONObject throws when data is not a JSON object; the catch below then leaves
                // the earlier account state in place.
                JSONObject object = jsonObject.getJSONObject("data");
                Gson gson = new Gson();
                BankInfoBean bean = gson.fromJson(object.toString(), BankInfoBean.class);
                // A null field (nothing on file) counts as empty.
                name = bean.getBankname() != null ? bean.getBankname() : "";
                bankAccount = bean.getBankaccount() != null ? bean.getBankaccount() : "";
                // Without an account the withdraw button is greyed out and the revise button reads
                // "添加" (add); with one it turns blue and reads "修改" (edit).
                if (TextUtils.isEmpty(bankAccount)) {
                    mDeposit.setClickable(false);
                    mDeposit.setBackgroundResource(R.drawable.select_gray_c_3);
                    mRevise.setText("添加");
                } else {
                    mDeposit.setClickable(true);
                    mDeposit.setBackgroundResource(R.drawable.select_blue_3);
                    mRevise.setText("修改");
                }
                mAccountName.setText(name);
                mAccountNumber.setText(bean.getBankaccount());

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_deposit_bank;
    }

    @Override
    public void showDepositResult(JSONObject jsonObject) {
        try {
            String errcode = jsonObject.get("errcode").toString();
            if ("0".equals(errcode)) {
                // The server's msg appears as a toast only when errcode is "0".
                Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
