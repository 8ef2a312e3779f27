/*
 * Abstract base for the merchant-side activities, with the same startup order as BaseActivity:
 * shared variables, layout, ButterKnife binding, then initView and initData. It offers the same
 * helpers, such as the offline toast, navigation, the list empty view and the login gate through
 * AppInfo and SureCancelDialog. It has no status-bar tinting helper.
 */
package com.velmerio.zhidebang.bases;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.views.activities.LoginActivity;
import com.velmerio.zhidebang.views.dialogs.LoadingDialog;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;

public abstract class BaseMerchantActivity extends AppCompatActivity {

    public Unbinder unbinder;
    protected Context mContext;
    protected Resources mResources;
    protected Handler mHandler;
    protected final String TAG = this.getClass().getSimpleName();
    protected LoadingDialog mLoadingDialog;

    protected void initView(){

    }

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first so the context and loading dialog are ready for the layout and the init
        // hooks.
        initBaseVariables();
        setContentView(getLayoutId());
        // Views can be bound only once the layout is set.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Subclasses keep the offline toast only by calling super from their override.
     */
    protected void initData() {
        if (!hasInternet(mContext)) {
            Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
        }
    }

    private void initBaseVariables() {
        mResources = this.getResources();
        mContext = this;
        mHandler = new Handler();
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 判断设备是否有网络
     *
     * @param context 当前的页面
     */
    public boolean hasInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is treated as no connection.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // 有网
        return networkInfo != null && networkInfo.isConnected();
    }

    protected void goActivity(Class<?> tClass) {
        Intent intent = new Intent(mContext, tClass);
        startActivity(intent);
    }

    protected void goActivityResult(Class<?> tClass, int requestCode) {
        Intent intent = new Intent(mContext, tClass);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The parent is used only to build the view's layout params; the view is not attached.
     */
    protected View getEmptyView(RecyclerView recyclerView) {
        return getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recyclerView.getParent(), false);
    }

    protected boolean checkIsLogin() {
        // Requires a non-empty token and uid from the AppInfo singleton. Otherwise the confirm
        // dialog starts with request code 10010 and the caller gets false right away, before the
        // user answers.
        if (AppInfo.getInstance(mContext).getAccess_token()!=null && !TextUtils.isEmpty(AppInfo.getInstance(mContext).getAccess_token()) && AppInfo.getInstance(mContext).getUid()!=null && !TextUtils.isEmpty(AppInfo.getInstance(mContext).getUid())){
            return true;
        }else {
            Intent intent = new Intent(mContext, SureCancelDialog.class);
            intent.putExtra("title", "尚未登录，请先登录！");
            intent.putExtra("sure","去登录");
            intent.putExtra("cancel","取消");
            startActivityForResult(intent,10010);
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录提示框选择了“去登录”
        if (requestCode==10010 && resultCode==10086){
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings created in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
