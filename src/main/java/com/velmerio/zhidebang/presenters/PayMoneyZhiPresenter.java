/*
 * Relays each contract call as one request through its Model and delivers the JSON reply to
 * showZhiPayData on a PayMoneyContract view. PayMoneyWeiPresenter fills the same view type through
 * showWeiPayData.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.PayMoneyContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class PayMoneyZhiPresenter implements PayMoneyContract.Presenter {

    PayMoneyContract.View view;
    Context context;
    Model model;

    public PayMoneyZhiPresenter(Context context, PayMoneyContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    /**
     * isShowDialog is only handed on to the builder; this presenter never reads its value.
     */
    @Override
    public void contract(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        model.getData(context , method ,isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo){
                view.showZhiPayData(jo);
            }
        });
    }
}
