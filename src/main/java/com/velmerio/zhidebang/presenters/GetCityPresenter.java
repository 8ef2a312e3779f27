/*
 * Sends one request per contract call through its Model and passes the JSON reply to showCity on a
 * PersonalDataContract view. GetCityRegionPresenter uses the same view type but calls
 * showCityRegion.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.PersonalDataContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class GetCityPresenter implements PersonalDataContract.Presenter {

    PersonalDataContract.View view;
    Context context;
    Model model;

    public GetCityPresenter(Context context, PersonalDataContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    @Override
    public void contract(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        // The caller picks the endpoint through method and the request style through way ("get" or
        // "post" per Model), which Model hands to build.
        model.getData(context , method , isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo){
                view.showCity(jo);
            }
        });
    }
}
