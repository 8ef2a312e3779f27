/*
 * Relays a request to save bank details from its view to the Model and hands the server's JSON
 * reply back to the view through showSaveBankResult.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.SaveBankInfoContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class SaveBankInfoPresenter implements SaveBankInfoContract.Presenter {
    Context context;
    SaveBankInfoContract.View view;
    Model model;
    public SaveBankInfoPresenter(Context context, SaveBankInfoContract.View view) {

        this.context = context;
        this.view = view;
        // Each presenter instance creates its own Model, and the view is called only from the
        // success callback given to getData.
        model = new Model();
    }
    @Override
    public void contract(String url, Boolean isShowDialog, Map<String, String> params, String way) {
        model.getData(context, url, isShowDialog, params, way, new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jsonObject) {
                view.showSaveBankResult(jsonObject);
            }
        });
    }
}
