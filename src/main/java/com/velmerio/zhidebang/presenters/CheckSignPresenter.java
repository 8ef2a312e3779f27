/*
 * Relays a request through its Model and hands the JSON reply to the view's showCheckSign.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.CheckSignContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * One request per contract call; the caller supplies method, way, params and whether to show the
 * dialog.
 */
public class CheckSignPresenter implements CheckSignContract.Presenter {

    CheckSignContract.View view;
    Context context;
    /**
     * Created in the constructor and reused for every call. Model keeps no request state, since
     * its getData builds a fresh builder each time, so calls do not share params or listeners.
     */
    Model model;

    public CheckSignPresenter(Context context, CheckSignContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    @Override
    public void contract(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        model.getData(context , method , isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo){
                view.showCheckSign(jo);
            }
        });
    }
}
