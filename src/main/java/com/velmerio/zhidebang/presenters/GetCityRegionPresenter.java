/*
 * Runs a request per contract call through its own Model and delivers the JSON reply to the
 * PersonalDataContract view's showCityRegion. GetCityPresenter sends replies for the same view
 * type to showCity.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.PersonalDataContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class GetCityRegionPresenter implements PersonalDataContract.Presenter {

    PersonalDataContract.View view;
    Context context;
    Model model;

    public GetCityRegionPresenter(Context context, PersonalDataContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    @Override
    public void contract(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        // params goes to the builder as given; the presenter neither copies nor checks it.
        model.getData(context , method , isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo){
                view.showCityRegion(jo);
            }
        });
    }
}
