/*
 * Abstract base for the app's fragments. onCreate captures the host activity, resources, a handler
 * and a non-cancelable loading dialog. onCreateView inflates the subclass layout once, binds it
 * with ButterKnife and runs initViews then initData; later calls hand back the same root view. The
 * class shares the navigation, empty-view and login-gate helpers of the base activities, and the
 * login prompt's result arrives in this fragment's onActivityResult.
 */
package com.velmerio.zhidebang.bases;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.views.activities.LoginActivity;
import com.velmerio.zhidebang.views.dialogs.LoadingDialog;
import com.velmerio.zhidebang.views.dialogs.SureCancelDialog;

public abstract class BaseFragment extends Fragment {
    protected Unbinder unbinder;
    /**
     * The host activity, taken in onCreate, which the loading dialog and the intents below use as
     * their context.
     */
    protected Activity mContext;
    protected Resources mResources;
    protected Handler mHandler;
    protected View mRootView;
    protected LoadingDialog mLoadingDialog;

    protected void initViews(){

    }

    protected void initData(){

    }

    /**
     * layout名称
     */
    protected abstract int getContentViewLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseVariables();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept for the fragment's whole life, so initViews and initData run only
        // on the first call, not each time the view is requested again.
        if (mRootView == null) {
            mRootView = inflater.inflate(getContentViewLayout(), container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            initViews();
            initData();
        } else {
            // On later calls the kept view may still sit in its old container. A view can have
            // only one parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    private void initBaseVariables() {
        if (mContext == null) {
            // getActivity is non-null here because onCreate runs after the fragment is attached to
            // its activity.
            mContext = getActivity();
        }

        if (mResources == null) {
            mResources = getResources();
        }

        if (mHandler == null) {
            mHandler = new Handler();
        }

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    protected void goActivity(Class<?> tClass) {
        Intent intent = new Intent(mContext, tClass);
        startActivity(intent);
    }

    protected void goActivityResult(Class<?> tClass, int requestCode) {
        Intent intent = new Intent(mContext, tClass);
        startActivityForResult(intent, requestCode);
    }

    protected View getEmptyView(RecyclerView recyclerView) {
        return getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recyclerView.getParent(), false);
    }

    protected boolean checkIsLogin() {
        // Same rule as in the activities. A fragment's startActivityForResult delivers the
        // dialog's result to this fragment's onActivityResult.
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录提示框选择了“去登录”
        if (requestCode==10010 && resultCode==10086){
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        // Unbinds in onDestroy rather than onDestroyView, matching the root view that is kept and
        // reused until the fragment itself goes away.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
