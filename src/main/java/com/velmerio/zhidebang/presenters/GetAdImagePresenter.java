/*
 * Relays requests through a Model and hands each JSON reply to the GetAdImageContract view's
 * showAd.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.GetAdImageContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Builds one request per contract call; method, way, params and dialog choice all come from the
 * caller.
 */
public class GetAdImagePresenter implements GetAdImageContract.Presenter {

    GetAdImageContract.View view;
    Context context;
    /**
     * Made in the constructor and kept for the presenter's lifetime. Each getData call still
     * builds its own request, so the one model serves repeated calls.
     */
    Model model;

    public GetAdImagePresenter(Context context, GetAdImageContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    @Override
    public void contract(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        model.getData(context , method , isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo){
                // Only this success callback reaches the view.
                view.showAd(jo);
            }
        });
    }
}
