/*
 * Shows a form for withdrawing the user's balance through WeChat, and makes it depend on whether a
 * WeChat binding exists. On each resume it asks CommonUsePresenter for the binding. showData then
 * stores the returned openid and real name and switches the screen between a bind prompt and the
 * account details. A tap on the deposit button either launches the WeChat mini program when there
 * is no openid yet, or checks the typed amount and posts it through DepositPresenter, whose reply
 * is handled in showDepositResult. initData builds both presenters, and they must exist before
 * onResume runs.
 */
package com.velmerio.zhidebang.views.fragments;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseFragment;
import com.velmerio.zhidebang.bases.Configs;
import com.velmerio.zhidebang.beans.WeiXinInfoBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.DepositContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.DepositPresenter;
import com.velmerio.zhidebang.utils.GlideUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositWeiFragment extends BaseFragment implements CommonUseContract.View, DepositContract.View {
    /**
     * Captured from AppInfo when the views are built and used only for the balance label.
     */
    private String balance = "0";
    private String name = "";
    /**
     * Stays empty until showData receives a non-empty openid. While it is empty, the deposit
     * button opens the mini program instead of submitting.
     */
    private String wxOpenid = "";
    /**
     * Reused request body. setParams empties it before each submit, so it holds only the cashmoney
     * entry.
     */
    private HashMap<String, String> params;
    private CommonUsePresenter mCommonUsePresenter;
    private DepositPresenter mDepositPresenter;

    @BindView(R.id.way_icon)
    ImageView mWayIcon;
    @BindView(R.id.account_name)
    TextView mAccountName;
    @BindView(R.id.wei_xin_name)
    TextView mWeiXinName;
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
    @BindView(R.id.info_layout)
    LinearLayout mInfoLayout;
    @BindView(R.id.hint)
    TextView mHint;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_deposit_wei;
    }

    @Override
    protected void initViews() {
        GlideUtil.setImage(mContext, R.mipmap.icon_pay_wei, mWayIcon);
        balance = AppInfo.getInstance(mContext).getMoney();
        mBalance.setText("零钱余额" + balance + "，");

        if (params == null) {
            params = new HashMap<String, String>();
        }

        // The span covers the whole hint string, so the hint gets its own 15dp size apart from
        // typed text.
        SpannableString sp = new SpannableString("请输入提现金额");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        sp.setSpan(ass, 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mAccounts.setHint(new SpannedString(sp));

        // The revise link is never shown on this screen. Binding goes through the mini program
        // started from the deposit button.
        mRevise.setVisibility(View.GONE);
        //金额全提
        mDepositAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the money from AppInfo again on each tap instead of using the balance
                // field, and puts it into the amount field as text.
                mAccounts.setText("" + AppInfo.getInstance(mContext).getMoney());
            }
        });
        //提交提现金额
        mDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an openid no withdrawal is attempted. The tap only starts the mini
                // program and nothing is posted.
                if (TextUtils.isEmpty(wxOpenid)) {
                    openWXMiNiProgram();
                    return;
                }
                if (TextUtils.isEmpty(mAccounts.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only positive amounts pass. For example, "0" and a lone "." both stop here with
                // a toast.
                if (".".equals(mAccounts.getText().toString().trim()) || Double.parseDouble(mAccounts.getText().toString().trim()) <= 0) {
                    Toast.makeText(mContext, "请输入可提现的金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // params is rebuilt right before the post so it carries the amount now typed,
                // trimmed. For example, " 12.5 " is sent as "12.5".
                setParams();
                mDepositPresenter.contract("/index.php?g=App&m=Usercash&a=cashToWeixin", true, params, "post");
            }
        });
    }

    @Override
    protected void initData() {
        // The fragment hands itself to both presenters as their view. onResume and the deposit
        // click both need these fields set.
        mCommonUsePresenter = new CommonUsePresenter(mContext, this);
        mDepositPresenter = new DepositPresenter(mContext, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the mini program refetches the binding and
        // updates the button text and visibility.
        mCommonUsePresenter.contract("/index.php?g=App&m=User&a=getBalanceWeixin", false, null, "get");
    }

    private void setParams() {
        // Clearing first keeps keys from an earlier submit out of the request.
        params.clear();
        params.put("cashmoney", mAccounts.getText().toString().trim());
    }

    private void openWXMiNiProgram() {
        // Builds a WeChat API handle from the configured app id and sends a launch request for the
        // release build of the mini program at its user page.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, Configs.APP_ID_WX);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "/pages/user/user";                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    public void showData(JSONObject json) {
        try {
            // Only errcode "0" updates state. Any other code leaves the openid, the name and the
            // views as they were, and a missing key is caught as a JSONException and only printed.
            if ("0".equals(json.get("errcode").toString())) {
                JSONObject object = json.getJSONObject("data");
                WeiXinInfoBean wxInfo = new Gson().fromJson(object.toString(), WeiXinInfoBean.class);
                // A null field (nothing bound) counts as empty.
                name = wxInfo.getRealname() != null ? wxInfo.getRealname() : "";
                wxOpenid = wxInfo.getWxopenid() != null ? wxInfo.getWxopenid() : "";
                // An empty openid shows the bind label and hint and hides the account block. A
                // present openid shows the account block and the withdraw label.
                if (TextUtils.isEmpty(wxOpenid)) {
                    mDeposit.setText("绑定微信小程序");
                    mHint.setVisibility(View.VISIBLE);
                    mInfoLayout.setVisibility(View.GONE);
                } else {
                    mDeposit.setText("我要提现");
                    mHint.setVisibility(View.GONE);
                    mInfoLayout.setVisibility(View.VISIBLE);
                }
                mAccountName.setText(name);
                mWeiXinName.setText("昵称：" + (wxInfo.getNickname() != null ? wxInfo.getNickname() : ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDepositResult(JSONObject json) {
        try {
            // A toast with the server's msg appears only on a success code. Other codes show
            // nothing.
            if ("0".equals(json.get("errcode").toString())) {
                Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only forwards to the superclass and adds no visibility-based work.
        super.setUserVisibleHint(isVisibleToUser);
    }

}
