/*
 * Lets the user change their bank card, which needs a card photo as well as a bank and a number.
 * On start it fetches the latest change record through CommonUsePresenter, and showData shows that
 * record's getCardnum value in mIdNumber. The bank comes back from ChooseBankDialog and the photo
 * from PhotoAlbumDialog, both through onActivityResult. The photo is shown at once and uploaded
 * through PostFilePresenter, whose reply in showImageUrl stores the server's path in cardImage.
 * Save posts the bank, number and that path, and showSaveBankResult closes the screen on success.
 */
package com.velmerio.zhidebang.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.AppInfo;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.beans.LatestBanInfoBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.PostFileContract;
import com.velmerio.zhidebang.contracts.SaveBankInfoContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.PostFilePresenter;
import com.velmerio.zhidebang.presenters.SaveBankInfoPresenter;
import com.velmerio.zhidebang.utils.PhotoUtils;
import com.velmerio.zhidebang.views.dialogs.ChooseBankDialog;
import com.velmerio.zhidebang.views.dialogs.PhotoAlbumDialog;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BankEditAccountActivity extends BaseActivity implements SaveBankInfoContract.View, CommonUseContract.View, PostFileContract.View {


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
    @BindView(R.id.id_number)
    TextView mIdNumber;
    @BindView(R.id.choose_image)
    LinearLayout mChooseImage;
    @BindView(R.id.card_image)
    ImageView mCardImage;
    @BindView(R.id.hint)
    TextView mHint;
    private SaveBankInfoPresenter mSaveBankInfoPresenter;
    private HashMap<String, String> params;
    private String bid = "";
    private String bankName = "";
    /**
     * URI of the last picked photo, parsed from the string the album dialog returns.
     */
    private Uri imageUri;
    /**
     * Server path of the uploaded photo. It stays empty until showImageUrl sees errcode "0", so
     * saving is blocked while an upload is pending or after the first one failed.
     */
    private String cardImage = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_edit_account;
    }


    @Override
    protected void initView() {
        super.initView();
        alterStateColor();

        mTitle.setText("变更银行卡");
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
                // Checks cardImage rather than the shown picture, so a photo that is visible but
                // has not finished uploading still blocks saving.
                if (TextUtils.isEmpty(cardImage)) {
                    Toast.makeText(mContext, "请上传银行卡照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                setParams();
                mSaveBankInfoPresenter.contract("/index.php?g=App&m=User&a=ChangeBank", false, params, "post");
            }
        });
        mChooseBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseBankDialog.class);
                startActivityForResult(intent, 10001);
            }
        });
        mChooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoAlbumDialog.class);
                startActivityForResult(intent, 10010);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        mSaveBankInfoPresenter = new SaveBankInfoPresenter(mContext, this);

        CommonUsePresenter commonUsePresenter = new CommonUsePresenter(mContext, this);
        // The reply arrives in showData, which fills mIdNumber only when errcode is "0".
        commonUsePresenter.contract("/index.php?g=App&m=User&a=getOneChangeBankLog", false, null, "get");
    }


    private void setParams() {
        params.clear();
        params.put("bank", "" + bid);
        params.put("bankaccount", "" + mAccount.getText().toString().trim().replace(" ", ""));
        // Sends the path returned by the upload, not the local file.
        params.put("bankfile", "" + cardImage);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code has its own success result code: 10001 pairs with 10086 from
        // ChooseBankDialog, and 10010 pairs with 2 from PhotoAlbumDialog. Any other combination is
        // ignored.
        switch (requestCode) {
            case 10001:
                if (resultCode == 10086) {
                    bankName = data.getStringExtra("name");
                    bid = data.getStringExtra("bid");
                    mCleanBank.setText(bankName);
                }
                break;
            case 10010:
                if (resultCode == 2) {//访问媒体
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The album dialog returns the picked image's URI as a string under the
                        // key "data".
                        imageUri = Uri.parse(bundle.getString("data"));

                        Bitmap bitmap = PhotoUtils.getBitmapFromUri(imageUri, mContext);
                        // Shows the decoded bitmap right away, before the upload has finished.
                        Glide.with(BankEditAccountActivity.this).load(bitmap).into(mCardImage);
                        File file;
                        try {
                            // The URI must use the file scheme, because File(URI) rejects any
                            // other scheme with IllegalArgumentException. A malformed string gives
                            // URISyntaxException, which is only logged and skips the upload.
                            file = new File(new URI(imageUri.toString()));

                            PostFilePresenter postFilePresenter = new PostFilePresenter(mContext, this);
                            // The upload's reply, holding the server path, arrives in
                            // showImageUrl.
                            postFilePresenter.contract("/index.php?g=App&m=User&a=uploadsImg", true, file);

                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void showSaveBankResult(JSONObject jsonObject) {
        try {
            Toast.makeText(mContext, jsonObject.get("msg").toString(), Toast.LENGTH_SHORT).show();
            if ("0".equals(jsonObject.get("errcode").toString())) {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showData(JSONObject jsonObject) {
        try {
            // Only errcode "0" fills the view; on any other code mIdNumber keeps its layout text.
            // Gson maps the data object onto LatestBanInfoBean.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                JSONObject object = jsonObject.getJSONObject("data");
                Gson gson = new Gson();
                LatestBanInfoBean latestBanInfoBean = gson.fromJson(object.toString(), LatestBanInfoBean.class);

                mIdNumber.setText("" + latestBanInfoBean.getCardnum());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showImageUrl(JSONObject jsonObject) {
        try {
            if ("0".equals(jsonObject.get("errcode").toString())) {
                // Stores the path only on success, so a failed later upload leaves any earlier
                // path in place.
                cardImage = jsonObject.getString("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
