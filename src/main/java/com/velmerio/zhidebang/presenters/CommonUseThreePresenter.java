/*
 * Relays each contract call as a request through its own Model and hands the JSON reply to
 * showDataThree. It differs from CommonUsePresenter and CommonUseTwoPresenter only in its contract
 * and the view method called.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.CommonUseThreeContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class CommonUseThreePresenter implements CommonUseThreeContract.Presenter {

    CommonUseThreeContract.View view;
    Context context;
    /**
     * A new Model per presenter instance; Model holds no fields of its own.
     */
    Model model;

    public CommonUseThreePresenter(Context context, CommonUseThreeContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    @Override
    public void contract(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        model.getData(context , method , isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo){
                view.showDataThree(jo);
            }
        });
    }
}
