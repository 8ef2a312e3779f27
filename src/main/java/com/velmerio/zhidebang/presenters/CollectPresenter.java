/*
 * Sends a request through its Model for each contract call and delivers the JSON reply to
 * showCollectResult on a JobDetailsContract view.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.JobDetailsContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class CollectPresenter implements JobDetailsContract.Presenter {

    JobDetailsContract.View view;
    Context context;
    Model model;

    public CollectPresenter(Context context, JobDetailsContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    @Override
    public void contract(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        // isShowDialog goes straight to the builder's isShowDialog setting, and method, params and
        // way go through unchanged.
        model.getData(context , method ,isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo){
                view.showCollectResult(jo);
            }
        });
    }
}
