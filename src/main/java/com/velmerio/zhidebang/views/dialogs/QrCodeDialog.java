/*
 * Shows the sign-in QR code and pass code for one job in a small centered dialog. initView reads
 * the job id from the launching intent. initData then sends it as the "jid" parameter of a GET
 * request through CommonUsePresenter, whose response arrives in showData and fills the image and
 * the text. Tapping the close text or touching outside ends the dialog without an exit animation.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseDialog;
import com.velmerio.zhidebang.beans.QrCodeBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.utils.GlideUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeDialog extends BaseDialog implements CommonUseContract.View{

    @BindView(R.id.close)
    TextView mClose;




    private String mJid ;

    /**
     * Created lazily in initData and reused if it runs again, with the "jid" entry overwritten
     * each time.
     */
    private HashMap<String, String> params;
    @BindView(R.id.qr_code)
    ImageView qr_code;
    @BindView(R.id.code)
    TextView code;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_qr_code;
    }

    @Override
    protected void initView() {
        super.initView();
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(true);

        Intent intent = getIntent();
        // Stays null if the launcher supplied no "jid" extra, and is put into the request
        // parameters unchanged.
        mJid = intent.getStringExtra("jid") ;

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        if (params == null) {
            params = new HashMap<>();
        }
        params.put("jid", mJid);
        new CommonUsePresenter(mContext, this)
                .contract("/index.php?g=App&m=Jobsign&a=getMiniprogramSignqrcode", false, params, "get");


    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit animation so the dialog vanishes at once.
        overridePendingTransition(0,0);
    }

    @Override
    public void showData(JSONObject data) {
        try {
            // Only errcode "0" updates the view, and any other code leaves it unchanged. A missing
            // errcode makes get throw JSONException, which is caught below.
            if ("0".equals(data.get("errcode").toString())) {
                JSONObject json = data.getJSONObject("data");
                // The inner "data" object is turned back into text and mapped onto QrCodeBean with
                // Gson.
                QrCodeBean qrCodeBean = new Gson().fromJson(json.toString(), QrCodeBean.class);
                GlideUtil.setImage(mContext, qrCodeBean.getQrcode_path(), qr_code);

                // The pass code follows a fixed label prefix in the same text view.
                code.setText("签到口令："+qrCodeBean.getSignnum());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
