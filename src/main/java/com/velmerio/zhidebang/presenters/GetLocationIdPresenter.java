/*
 * Sends one request per contract call through its own Model and delivers the JSON reply to
 * showLocationId on a HomeContract view. HomeBannerPresenter fills the same view type through
 * showBannerData.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.HomeContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class GetLocationIdPresenter implements HomeContract.Presenter {

    HomeContract.View view;
    Context context;
    Model model;

    public GetLocationIdPresenter(Context context,HomeContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    @Override
    public void contract(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        // A new listener is made for each call, so replies from separate calls reach the view
        // through separate callbacks.
        model.getData(context , method , isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo){
                view.showLocationId(jo);
            }
        });
    }
}
