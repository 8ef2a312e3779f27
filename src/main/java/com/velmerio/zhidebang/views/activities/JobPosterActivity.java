/*
 * Shows a shareable poster for one job. initView fills the texts and the company logo from intent
 * extras, and initData sends the jid extra to the jobShare endpoint. showData loads the image URL
 * from the reply into er_wei_ma as a circle. Tapping save checks the storage permissions and
 * requests them if needed; once they are granted, it draws mImageLayout into a bitmap and passes
 * it to PicUtils together with the job name and the loading dialog.
 */
package com.velmerio.zhidebang.views.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.utils.GlideUtil;
import com.velmerio.zhidebang.utils.PicUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JobPosterActivity extends BaseActivity implements View.OnClickListener, CommonUseContract.View{

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.job_name)
    TextView mJobName;
    @BindView(R.id.day_money)
    TextView mDayMoney;
    @BindView(R.id.cash_deposit)
    TextView mCashDeposit;
    @BindView(R.id.number_people)
    TextView mNumberPeople;
    @BindView(R.id.clean_form)
    TextView mCleanForm;
    @BindView(R.id.company_logo)
    ImageView mCompanyLogo;
    @BindView(R.id.er_wei_ma)
    ImageView er_wei_ma;
    @BindView(R.id.company_name)
    TextView mCompanyName;
    @BindView(R.id.image_layout)
    LinearLayout mImageLayout;
    @BindView(R.id.save_image)
    TextView mSaveImage;

    /**
     * Kept as fields because initData needs the jid and saveImage uses the name when it stores the
     * picture.
     */
    private String mJid;
    private String mName;

    private HashMap<String,String> params;

    @Override
    protected void initView() {
        super.initView();
        alterStateColor();
        mTitle.setText("职位海报");
        mBack.setOnClickListener(this);
        mSaveImage.setOnClickListener(this);

        Intent intent = getIntent();
        mJid = intent.getStringExtra("jid");
        mName = intent.getStringExtra("jobName");

        mJobName.setText(mName);
        mDayMoney.setText(intent.getStringExtra("dayMoney"));
        mCashDeposit.setText(intent.getStringExtra("cashMoney"));
        mNumberPeople.setText(intent.getStringExtra("numPeople"));
        mCleanForm.setText(intent.getStringExtra("cleanForm"));
        GlideUtil.setImage(mContext,intent.getStringExtra("companyLogo"),mCompanyLogo);
        mCompanyName.setText(intent.getStringExtra("companyName"));
    }

    @Override
    protected void initData() {
        super.initData();
        if(params == null){
            params = new HashMap<>();
        }
        // Reset before each request so that only the jid is sent; a new presenter is created on
        // every call.
        params.clear();
        params.put("jid",mJid);
        CommonUsePresenter commonUsePresenter = new CommonUsePresenter(mContext,this);
        commonUsePresenter.contract("/index.php?g=App&m=Job&a=jobShare", false, params, "get");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_poster;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.save_image:
                autoObtainStoragePermission();
                break;
        }
    }

    private void saveImage(){
        // Shows the dialog only if it is not already showing, so repeated taps do not show it
        // again.
        if(!mLoadingDialog.isShowing()){
            mLoadingDialog.setTitle("保存图片中");
            mLoadingDialog.show();
        }
        Bitmap viewBitmap = createViewBitmap(mImageLayout);
        PicUtils.saveImageToGallery(mContext,viewBitmap,mName,mLoadingDialog);
    }

    /**
     * 将 View 截取成 Bitmap
     *
     * @param v 要截取的 View
     * @return 返回 Bitmap
     */
    public Bitmap createViewBitmap(View v) {
        // The bitmap is the size of the view's current layout, so a view that has not been laid
        // out yet has width or height 0, and createBitmap throws. ARGB_8888 uses 4 bytes per
        // pixel, so a 1080 by 1920 view needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    private void autoObtainStoragePermission() {
        // Both permissions must already be granted to save at once; otherwise both are requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //有存储权限
            saveImage();
        } else {
            // This is true after the user has denied a request before; the toast is shown, but the
            // request below is still made.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                //拒绝过了
                Toast.makeText(this, "您已经拒绝过一次", Toast.LENGTH_SHORT).show();
            }
            //没有存储权限，进行申请
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10010);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This request code must match the one passed to requestPermissions above.
        if (requestCode == 10010) {
            // grantResults follows the order of the requested array, so index 0 is the write
            // permission; the array is empty if the request was interrupted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                Toast.makeText(this, "请允许打开读写权限！！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showData(JSONObject data) {
        try {
            // With a non-zero errcode the image view is left empty; a missing "data" key throws
            // and is caught below.
            String errcode = data.get("errcode").toString();
            if("0".equals(errcode)){
                GlideUtil.setCircleImage(mContext,data.getString("data"),er_wei_ma);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
