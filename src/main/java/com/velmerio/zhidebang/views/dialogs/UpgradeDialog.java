/*
 * Announces a new app version and can start DownLoadService to fetch its installer. initView fills
 * the version, size and description from the intent and builds the file name from the version. The
 * update button makes sure the download folder exists, passes url, folder and file name to the
 * service, shows a toast and closes. Touching outside closes the dialog without starting a
 * download.
 */
package com.velmerio.zhidebang.views.dialogs;

import android.content.Intent;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseDialog;
import com.velmerio.zhidebang.service.DownLoadService;
import com.velmerio.zhidebang.utils.map.ToastUtil;

import java.io.File;

public class UpgradeDialog extends BaseDialog {

    @BindView(R.id.version_code)
    TextView mVersionCode;
    @BindView(R.id.version_size)
    TextView mVersionSize;
    @BindView(R.id.version_desc)
    TextView mVersionDesc;
    @BindView(R.id.update)
    TextView mUpdate;

    private String mUrl ;

    /**
     * Set when the dialog object is created: a fixed "zhidebang" folder at the root of external
     * storage.
     */
    private String downPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "zhidebang";

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upgrade;
    }

    @Override
    protected void initView() {
        super.initView();

        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(true);


        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mVersionCode.setText("最新版本："+"V"+intent.getStringExtra("version"));
        mVersionDesc.setText(intent.getStringExtra("desc"));
        mVersionSize.setText("新版本大小："+intent.getStringExtra("size"));


        // Example: version "2.1" gives 职德邦_2.1.apk; a missing version extra gives 职德邦_null.apk.
        final String apkName = "职德邦_"+intent.getStringExtra("version")+".apk";

        mUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File file = new File(downPath,apkName);

                // Only the folder is created here; the file itself is left for the service to
                // write.
                if (!file.getParentFile().exists()){
                    file.getParentFile().mkdirs();

                }
                //开服务下载
                Intent intent = new Intent(mContext, DownLoadService.class);
                intent.putExtra("url",mUrl);
                intent.putExtra("dir",downPath);
                intent.putExtra("name",apkName);
                startService(intent);
                ToastUtil.show(mContext,"开始下载中，请查看通知栏");
                // The download runs in the service, so it keeps going after the dialog closes.
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
    }
}
