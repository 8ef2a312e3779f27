/*
 * Sends a request per contract call through its own Model and routes the JSON reply to
 * showDefaultFilter on a JobContract view. AllFilterPresenter and HighFilterPresenter fill the
 * same view type through other methods.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.JobContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class DefaultFilterPresenter implements JobContract.Presenter {

    JobContract.View view;
    Context context;
    Model model;

    /**
     * Stores both arguments and makes its own Model; nothing is requested until contract is
     * called.
     */
    public DefaultFilterPresenter(Context context,JobContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    @Override
    public void contract(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        model.getData(context , method , isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo){
                view.showDefaultFilter(jo);
            }
        });
    }
}
