/*
 * Passes each contract call to its Model as one request and routes the JSON reply to
 * showHighFilter on a JobContract view. AllFilterPresenter and DefaultFilterPresenter share that
 * view type.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.JobContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class HighFilterPresenter implements JobContract.Presenter {

    JobContract.View view;
    Context context;
    Model model;

    public HighFilterPresenter(Context context,JobContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    @Override
    public void contract(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        // No fields change here, so repeated calls on one presenter do not affect each other's
        // settings.
        model.getData(context , method , isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo){
                view.showHighFilter(jo);
            }
        });
    }
}
