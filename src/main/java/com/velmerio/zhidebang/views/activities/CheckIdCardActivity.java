/*
 * Shows and submits the user's ID card verification form. On start, initData fetches the stored
 * record, and showData fills the name, number, remark and image fields and sets the submit button
 * from the verification status. Tapping the image area opens PhotoAlbumDialog for a result;
 * onActivityResult uploads the chosen file, and showImageUrl keeps the returned URL in cardImage.
 * Submit checks the fields, copies them into params and posts them, and showSaveCardResult then
 * fetches the record again so the form shows the saved state. cardImage and mSysnums carry state
 * between these callbacks.
 */
package com.velmerio.zhidebang.views.activities;

import android.content.Intent;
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
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.beans.IdCardBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.PostFileContract;
import com.velmerio.zhidebang.contracts.SaveIdCardInfoContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.PostFilePresenter;
import com.velmerio.zhidebang.presenters.SaveIdCardInfoPresenter;
import com.velmerio.zhidebang.utils.GlideUtil;
import com.velmerio.zhidebang.views.dialogs.PhotoAlbumDialog;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckIdCardActivity extends BaseActivity implements View.OnClickListener, CommonUseContract.View, PostFileContract.View, SaveIdCardInfoContract.View {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.card_image)
    ImageView mCardImage;
    @BindView(R.id.image_layout)
    LinearLayout mImageLayout;
    @BindView(R.id.submit)
    TextView mSubmit;
    @BindView(R.id.remark)
    TextView mRemark;
    @BindView(R.id.id_num)
    EditText mIdNum;

    /**
     * Created in initData and reused by showSaveCardResult for the reload, so initData must run
     * before any save result arrives.
     */
    private CommonUsePresenter mCommonUsePresenter;

    private Uri imageUri;
    /**
     * URL sent as cardfile. It starts empty and is set by showData when the saved record has a
     * non-empty cardfile, or by showImageUrl after an upload.
     */
    private String cardImage = "";
    /**
     * Text of sysnums from the loaded record, and null until showData succeeds. Only the exact
     * value "0" lets submit skip the image check.
     */
    private String mSysnums;

    private SaveIdCardInfoPresenter mSaveIdCardInfoPresenter;

    /**
     * Request body for the save call. It is created in initView, then cleared and refilled by
     * setParams on each submit.
     */
    private HashMap<String, String> params;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_id_card;
    }

    @Override
    protected void initView() {
        super.initView();
        alterStateColor();
        mTitle.setText("身份证认证");
        mBack.setOnClickListener(this);
        mImageLayout.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        // The map is created only when absent; setParams depends on it being non-null.
        if (params == null) {
            params = new HashMap<>();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mCommonUsePresenter = new CommonUsePresenter(mContext, this);
        // The first fetch passes true here, while the reload in showSaveCardResult passes false.
        // Null params with "get" sends no body.
        mCommonUsePresenter.contract("/index.php?g=App&m=User&a=getIdCardInfo", true, null, "get");
    }

    /**
     * 设置参数
     */
    private void setParams() {
        // Clearing first drops any earlier values. Values are trimmed the same way as in the
        // onClick checks, so "  abc " is sent as "abc".
        params.clear();
        params.put("realname", mName.getText().toString().trim());
        params.put("cardnum", mIdNum.getText().toString().trim());
        params.put("cardfile", cardImage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Request code 10010 is matched in onActivityResult, which acts only when the result
            // code is 2.
            case R.id.image_layout:
                /**
                 * 选择图片
                 */
                startActivityForResult(new Intent(mContext, PhotoAlbumDialog.class), 10010);
                break;
            case R.id.submit:
                // The checks run in order (name, then ID number, then image) and stop at the first
                // failure with a toast.
                if (TextUtils.isEmpty(mName.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mIdNum.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入身份证号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The image is required unless mSysnums is exactly "0". Before showData succeeds,
                // mSysnums is null, so an image is still required. Example: sysnums 0 with no
                // upload passes; sysnums 1 with an empty cardImage is stopped.
                if (!"0".equals(mSysnums) && (cardImage == null || "".equals(cardImage))) {
                    Toast.makeText(mContext, "请上传身份证正面图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                setParams();
                // The presenter is made on the first submit and reused after that.
                if (mSaveIdCardInfoPresenter == null) {
                    mSaveIdCardInfoPresenter = new SaveIdCardInfoPresenter(mContext, this);
                }
                mSaveIdCardInfoPresenter.contract("/index.php?g=App&m=User&a=saveIdCardinfo", false, params, "post");
                break;
        }
    }

    @Override
    public void showData(JSONObject jsonObject) {
        try {
            // Any errcode other than "0" leaves the form unchanged. A missing key makes get throw
            // JSONException, which is caught below and only logged.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                JSONObject jsonData = jsonObject.getJSONObject("data");
                IdCardBean idCardBean = new Gson().fromJson(jsonData.toString(), IdCardBean.class);
                // Concatenation turns the value into text for the string comparison in onClick.
                mSysnums = idCardBean.getSysnums() + "";
                // A null value is shown as empty text.
                mRemark.setText(idCardBean.getRemark() == null ? "" : idCardBean.getRemark());
                mName.setText(idCardBean.getRealname() == null ? "" : idCardBean.getRealname());
                // Moves the cursor to the end of the filled-in text.
                mName.setSelection(mName.getText().length());
                mIdNum.setText(idCardBean.getCardnum() == null ? "" : idCardBean.getCardnum());
                mIdNum.setSelection(mIdNum.getText().length());
                // A null or empty cardfile leaves cardImage as it was, for example a URL from an
                // earlier upload.
                if (idCardBean.getCardfile() != null && !"".equals(idCardBean.getCardfile())) {
                    cardImage = idCardBean.getCardfile();
                }
                // Statuses "1" and "2" relabel the button, grey it and make it unclickable. Status
                // "3" only shows the stored image and leaves submit active. Any other status
                // changes nothing beyond the fields filled above.
                if ("1".equals(idCardBean.getIdverifystatus())) {
                    mSubmit.setText("审核中");
                    mSubmit.setClickable(false);
                    mSubmit.setBackgroundResource(R.drawable.select_gray_c_3);
                    GlideUtil.setImage(mContext, idCardBean.getCardfile(), mCardImage);
                } else if ("2".equals(idCardBean.getIdverifystatus())) {
                    mSubmit.setText("已认证");
                    mSubmit.setBackgroundResource(R.drawable.select_gray_c_3);
                    mSubmit.setClickable(false);
                    GlideUtil.setImage(mContext, idCardBean.getCardfile(), mCardImage);
                } else if ("3".equals(idCardBean.getIdverifystatus())) {
                    GlideUtil.setImage(mContext, idCardBean.getCardfile(), mCardImage);
                } else if ("4".equals(idCardBean.getIdverifystatus())) {
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showImageUrl(JSONObject jsonObject) {
        try {
            // On errcode "0", the data string is the uploaded image's URL. It becomes cardImage
            // for the next submit and is shown at once through Glide.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                cardImage = jsonObject.getString("data");
                Glide.with(this).load(cardImage).into(mCardImage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择图片回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10010:
                // Only result code 2 with non-null extras is handled, and its "data" extra is read
                // as a URI string.
                if (resultCode == 2) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String filename = bundle.getString("data");
                        imageUri = Uri.parse(filename);
                        try {
                            // The string is passed through java.net.URI because File(URI) accepts
                            // only an absolute file URI. A malformed string throws
                            // URISyntaxException, which is only logged, and nothing is uploaded.
                            URI tempURI = new URI(imageUri.toString());
                            File tempImage = new File(tempURI);
                            // A new presenter is made for each pick, and its response comes back
                            // through showImageUrl.
                            PostFilePresenter postFilePresenter = new PostFilePresenter(mContext, this);
                            postFilePresenter.contract("/index.php?g=App&m=User&a=uploadsImg", true, tempImage);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
        }
    }

    @Override
    public void showSaveCardResult(JSONObject jsonObject) {
        try {
            // The reload is sent before errcode is checked, so the form is fetched again after any
            // save response. The server's msg toast appears only when errcode is "0".
            mCommonUsePresenter.contract("/index.php?g=App&m=User&a=getIdCardInfo", false, null, "get");
            if ("0".equals(jsonObject.get("errcode").toString())) {
                Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
