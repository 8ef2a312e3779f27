/*
 * Shows a form for withdrawing part of the user's balance to a bound Alipay account. On each
 * resume CommonUsePresenter requests the bound account. showData then keeps and shows the real
 * name and account, enables or greys out the deposit button, and labels the revise link as add or
 * change. The revise link opens ZhiEditAccountActivity with the current values. The deposit button
 * checks the typed amount and posts it through DepositPresenter, whose reply is handled in
 * showDepositResult. Both presenters come from initData and must exist before onResume.
 */
package com.velmerio.zhidebang.views.fragments;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.velmerio.zhidebang.beans.ZhiFuBaoInfoBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.DepositContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.DepositPresenter;
import com.velmerio.zhidebang.utils.GlideUtil;
import com.velmerio.zhidebang.views.activities.ZhiEditAccountActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositZhiFragment extends BaseFragment implements CommonUseContract.View, DepositContract.View {


    /**
     * Reused request body. setParams empties it before each submit.
     */
    private HashMap<String, String> params;
    /**
     * Real name and Alipay account from the last successful showData. mAccount is the bound
     * account, while mAccounts is the amount field.
     */
    private String name = "", mAccount = "";
    private CommonUsePresenter mCommonUsePresenter;
    private DepositPresenter mDepositPresenter;
    private String balance = "0";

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

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_deposit_zhi;
    }

    @Override
    protected void initViews() {
        GlideUtil.setImage(mContext, R.mipmap.icon_pay_zhi, mWayIcon);
        // Captured once for the label. The all-amount button reads AppInfo again instead.
        balance = AppInfo.getInstance(mContext).getMoney();
        mBalance.setText("零钱余额" + balance + "，");
        if (params == null) {
            params = new HashMap<String, String>();
        }

        SpannableString sp = new SpannableString("请输入提现金额");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        sp.setSpan(ass, 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mAccounts.setHint(new SpannedString(sp));

        //修改绑定的支付宝账号
        mRevise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ZhiEditAccountActivity.class);
                // The extras carry the values now shown, which are empty strings when nothing is
                // bound. On return, onResume refetches them, so edits appear.
                intent.putExtra("name", name);
                intent.putExtra("account", mAccount);
                startActivity(intent);
            }
        });
        //金额全提
        mDepositAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccounts.setText("" + AppInfo.getInstance(mContext).getMoney());
            }
        });
        //提交提现金额
        mDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the submit by itself, apart from the clickable state set in showData.
                if (TextUtils.isEmpty(mAccount)) {
                    Toast.makeText(mContext, "请填写支付宝账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mAccounts.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only positive amounts pass. For example, "0" and a lone "." stop here.
                if (".".equals(mAccounts.getText().toString().trim()) || Double.parseDouble(mAccounts.getText().toString().trim()) <= 0) {
                    Toast.makeText(mContext, "请输入可提现的金额", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The amount is trimmed before sending. For example, " 8 " goes out as cashmoney
                // "8".
                setParams();
                mDepositPresenter.contract("/index.php?g=App&m=Usercash&a=cashToAlipay", true, params, "post");
            }
        });

    }

    @Override
    protected void initData() {
        mCommonUsePresenter = new CommonUsePresenter(mContext, this);
        mDepositPresenter = new DepositPresenter(mContext, this);
    }

    private void setParams() {
        params.clear();
        params.put("cashmoney", mAccounts.getText().toString().trim());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the binding on every resume, including after returning from the edit screen.
        mCommonUsePresenter.contract("/index.php?g=App&m=User&a=getBalanceAlipay", false, null, "get");
    }

    @Override
    public void showData(JSONObject json) {
        try {
            // Only errcode "0" changes state. Other codes leave the fields and views unchanged,
            // and a missing key ends in a printed JSONException.
            if ("0".equals(json.get("errcode").toString())) {
                JSONObject object = json.getJSONObject("data");
                ZhiFuBaoInfoBean zhiFuBaoInfo = new Gson().fromJson(object.toString(), ZhiFuBaoInfoBean.class);
                // A null field (nothing bound) counts as empty.
                name = zhiFuBaoInfo.getRealname() != null ? zhiFuBaoInfo.getRealname() : "";
                mAccount = zhiFuBaoInfo.getAlipay() != null ? zhiFuBaoInfo.getAlipay() : "";
                // With no account, the button is made unclickable and grey and the link reads add.
                // Otherwise the button is clickable and blue and the link reads change.
                if (TextUtils.isEmpty(mAccount)) {
                    mDeposit.setClickable(false);
                    mDeposit.setBackgroundResource(R.drawable.select_gray_c_3);
                    mRevise.setText("添加");
                } else {
                    mDeposit.setClickable(true);
                    mDeposit.setBackgroundResource(R.drawable.select_blue_3);
                    mRevise.setText("修改");
                }
                mAccountName.setText(name);
                mAccountNumber.setText(mAccount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDepositResult(JSONObject json) {
        try {
            // A toast with the server's msg appears only on success.
            if ("0".equals(json.get("errcode").toString())) {
                Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
