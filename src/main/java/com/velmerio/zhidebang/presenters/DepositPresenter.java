package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.DepositContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Builds a new request per contract call with the caller's method, way and params; this class only
 * routes the reply.
 */
public class DepositPresenter implements DepositContract.Presenter {

    DepositContract.View view;
    Context context;
    Model model;

    public DepositPresenter(Context context, DepositContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    @Override
    public void contract(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        model.getData(context , method ,isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo){
                // The JSON reply is passed unchanged to showDepositResult from the success
                // listener.
                view.showDepositResult(jo);
            }
        });
    }
}
