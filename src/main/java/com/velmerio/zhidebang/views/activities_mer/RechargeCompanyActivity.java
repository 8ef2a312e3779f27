/*
 * Screen for topping up a company account. The user enters an amount, picks a payment channel in
 * PayWayChooseDialog (request 111), and picks a screenshot in PhotoAlbumDialog (request 122). The
 * screenshot is uploaded at once through PostFilePresenter, and showImageUrl stores the returned
 * URL. Submit checks that amount, channel id and image URL are present, then posts them through
 * CommonUsePresenter. showData closes the screen when the reply succeeds.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseMerchantActivity;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.PostFileContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.PostFilePresenter;
import com.velmerio.zhidebang.utils.GlideUtil;
import com.velmerio.zhidebang.utils.map.ToastUtil;
import com.velmerio.zhidebang.views.dialogs.PayWayChooseDialog;
import com.velmerio.zhidebang.views.dialogs.PhotoAlbumDialog;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeCompanyActivity extends BaseMerchantActivity implements View.OnClickListener, CommonUseContract.View, PostFileContract.View {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.money)
    EditText mMoney;
    @BindView(R.id.hint)
    TextView mHint;
    @BindView(R.id.pay_name)
    TextView mPayName;
    @BindView(R.id.pay_type)
    TextView mPayType;
    @BindView(R.id.pay_account)
    TextView mPayAccount;
    @BindView(R.id.receiver)
    TextView mReceiver;
    @BindView(R.id.choose_pay_way)
    LinearLayout mChoosePayWay;
    @BindView(R.id.add_image)
    ImageView mAddImage;
    @BindView(R.id.submit)
    TextView mSubmit;
    /**
     * Created lazily on the first submit that passes validation, then reused for later submits.
     */
    private CommonUsePresenter mCommonUsePresenter;
    /**
     * Created in initData; submit fills it, so initData must have run before a click on submit.
     */
    private HashMap<String, String> params;
    /**
     * Set only by a successful upload in showImageUrl; submit is blocked while it is empty.
     */
    private String mImageUrl;//截图地址
    /**
     * Channel id from the chooser result; it is the only chooser value sent with the request.
     */
    private String mId;
    /**
     * These fields are filled from the chooser's extras; the shown ones are copied into the
     * labels.
     */
    private String mPayname;
    private String mAccount;
    private String mPaytype;
    private String mRemark;
    private String mThumb;
    private String mName;

    @Override
    protected void initView() {
        super.initView();
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("企业充值");
        // Back, channel chooser, screenshot and submit all share the single onClick below.
        iniOnclick();
    }

    private void iniOnclick() {
        mBack.setOnClickListener(this);
        mChoosePayWay.setOnClickListener(this);
        mAddImage.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if (params == null) {
            params = new HashMap<>();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_company;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.choose_pay_way:
                // The request code 111 must match the case in onActivityResult that reads the
                // channel extras.
                goActivityResult(PayWayChooseDialog.class, 111);
                break;
            case R.id.add_image://截图
                goActivityResult(PhotoAlbumDialog.class, 122);
                break;
            case R.id.submit:
                // Checks run in order amount, channel, screenshot, and the first missing one shows
                // its toast and stops.
                if (TextUtils.isEmpty(mMoney.getText().toString().trim())) {
                    ToastUtil.show(mContext, "请输入充值金额");
                    return;
                }
                if (TextUtils.isEmpty(mId)) {
                    ToastUtil.show(mContext, "选择付款方式");
                    return;
                }
                if (TextUtils.isEmpty(mImageUrl)) {
                    ToastUtil.show(mContext, "选添加截图");
                    return;
                }
                // Cleared so no value from an earlier submit is sent again.
                params.clear();
                params.put("files", mImageUrl);//支付凭证，支付图片
                params.put("payid", mId);//通道id
                params.put("money", mMoney.getText().toString().trim());//充值金额
                if (mCommonUsePresenter == null) {
                    mCommonUsePresenter = new CommonUsePresenter(mContext, this);
                }
                // The reply is handled in showData.
                mCommonUsePresenter.contract("/index.php?g=App&m=Recharge&a=rechargeMoney", false, params, "post");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111:
                // Only result code 211 is taken as a chosen channel; any other result leaves the
                // current choice unchanged.
                if (resultCode == 211) {
                    mName = data.getStringExtra("name");
                    mId = data.getStringExtra("id");
                    mPayname = data.getStringExtra("payname");
                    mAccount = data.getStringExtra("account");
                    mThumb = data.getStringExtra("thumb");
                    mRemark = data.getStringExtra("remark");
                    mPaytype = data.getStringExtra("paytype");

                    // Prefixing "" turns a missing extra into the text "null" instead of failing
                    // setText.
                    mPayName.setText("" + mPayname);
                    mPayType.setText("" + mPaytype);
                    mPayAccount.setText("" + mAccount);
                    mReceiver.setText("" + mName);
                    mHint.setText("" + mRemark);
                }
                break;
            case 122://选照片
                // The album screen returns result code 2 with the picked image's URI string in the
                // "data" extra.
                if (2 == resultCode) {
                    String result = data.getStringExtra("data");
                    Uri uri = Uri.parse(result);
                    try {
                        // 根据Uri构造一个URI
                        URI surl = new URI(uri.toString());
                        // 最后根据路径new一个File对象
                        File file = new File(surl);
                        // A new presenter is made for each upload; on success showImageUrl
                        // replaces mImageUrl, so a later pick overrides an earlier one.
                        new PostFilePresenter(mContext, this).contract("/index.php?g=App&m=User&a=uploadsImg", true, file);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                }
                break;
            default:
                break;
        }

    }

    @Override
    public void showData(JSONObject jsonObject) {
        try {
            // Only success is handled: the server message is shown and the screen closes, while a
            // failed reply leaves the form open with no message.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                ToastUtil.show(mContext, "" + jsonObject.get("msg").toString());
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showImageUrl(JSONObject jsonObject) {
        try {
            if ("0".equals(jsonObject.get("errcode").toString())) {
                // The data field is the uploaded file's URL, which submit later sends as files.
                mImageUrl = jsonObject.getString("data");
                // Loads the uploaded image into the add-image view, replacing its placeholder as a
                // preview.
                GlideUtil.setImage(mContext, mImageUrl, mAddImage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
