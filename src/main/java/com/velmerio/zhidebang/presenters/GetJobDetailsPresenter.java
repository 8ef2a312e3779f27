/*
 * Relays each contract call as one request through a Model built in the constructor and passes the
 * JSON reply to showJobDetails on the GetJobDetailsContract view.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.GetJobDetailsContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class GetJobDetailsPresenter implements GetJobDetailsContract.Presenter {

    GetJobDetailsContract.View view;
    Context context;
    Model model;

    /**
     * Holding the context and view here lets every later contract call reuse them without the
     * caller passing them again.
     */
    public GetJobDetailsPresenter(Context context, GetJobDetailsContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    @Override
    public void contract(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        model.getData(context , method , isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo){
                view.showJobDetails(jo);
            }
        });
    }
}
