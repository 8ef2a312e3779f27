/*
 * Sends a request per contract call through its own Model and passes the JSON reply to
 * showWeiPayData. PayMoneyZhiPresenter shares the PayMoneyContract view type and differs only in
 * calling showZhiPayData.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.PayMoneyContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class PayMoneyWeiPresenter implements PayMoneyContract.Presenter {

    PayMoneyContract.View view;
    Context context;
    Model model;

    public PayMoneyWeiPresenter(Context context, PayMoneyContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    @Override
    public void contract(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        // Which request is made depends wholly on the caller's method, params and way.
        model.getData(context , method ,isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo){
                view.showWeiPayData(jo);
            }
        });
    }
}
