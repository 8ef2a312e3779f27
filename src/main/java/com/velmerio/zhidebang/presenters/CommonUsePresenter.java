/*
 * Runs one request per contract call through a Model it creates itself and passes the JSON reply
 * to the view's showData.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class CommonUsePresenter implements CommonUseContract.Presenter {

    CommonUseContract.View view;
    Context context;
    Model model;

    public CommonUsePresenter(Context context, CommonUseContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    @Override
    public void contract(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        // method, params and way pass unchanged to Model.getData, which hands way to the builder's
        // build(way) call; the presenter adds nothing of its own.
        model.getData(context , method , isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo){
                view.showData(jo);
            }
        });
    }
}
