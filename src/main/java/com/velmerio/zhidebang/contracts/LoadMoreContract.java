/*
 * Stands alone rather than extending BaseContract, yet declares a Model with the same getData
 * signature. Its presenter has three request methods whose names match the three view callbacks:
 * init, load and refresh.
 */
package com.velmerio.zhidebang.contracts;

import android.content.Context;

import com.velmerio.zhidebang.presenters.BasePresenter;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 加载更多Contract
 */

public class LoadMoreContract {
    public interface Model {
        void getData(Context context, String url, Boolean isShowDialog, Map<String, String> params, String way,
                     NetRequestUtil.NetSuccessListener netSuccessListener);
    }

    public interface View {

        void showInitData(JSONObject jsonObject);

        void showLoadData(JSONObject jsonObject);

        void showRefreshData(JSONObject jsonObject);

    }

    /**
     * An abstract class rather than an interface, so an implementation must extend it and cannot
     * extend another class. All three methods take the same four arguments.
     */
    public abstract static class Presenter implements BasePresenter {
        public abstract void initData (String url, Boolean isShowDialog, Map<String, String> params, String way);

        public abstract void loadData (String url, Boolean isShowDialog, Map<String, String> params, String way);

        public abstract void refreshData (String url, Boolean isShowDialog, Map<String, String> params, String way);
    }
}
