/*
 * Issues requests through one Model for three entry points, initData, refreshData and loadData,
 * which differ only in which view method gets the JSON reply. Each is an independent request built
 * from the caller's method, params and way. The presenter keeps no page count or earlier results.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.LoadMoreContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * It extends rather than implements, so LoadMoreContract.Presenter is a class, not an interface.
 */
public class LoadMorePresenter extends LoadMoreContract.Presenter {

    LoadMoreContract.View view;
    Context context;
    Model model;

    public LoadMorePresenter(Context context, LoadMoreContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    @Override
    public void loadData(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        model.getData(context , method ,isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo) throws JSONException{
                view.showLoadData(jo);
            }
        });
    }

    @Override
    public void initData(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        // This takes the same request path as loadData; only the view callback differs.
        model.getData(context , method ,isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo) throws JSONException{
                view.showInitData(jo);
            }
        });
    }

    @Override
    public void refreshData(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        model.getData(context , method ,isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo) throws JSONException{
                view.showRefreshData(jo);
            }
        });
    }
}
