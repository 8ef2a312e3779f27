/*
 * Drives the sign request: contract() forwards url, params, dialog flag and way to a Model created
 * in the constructor, and the JSON that the success listener receives is given to showSign.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.SignContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class SignPresenter implements SignContract.Presenter {
    Context context;
    SignContract.View view;
    Model model;
    public SignPresenter(Context context, SignContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }
    @Override
    public void contract(String url, Boolean isShowDialog, Map<String, String> params, String way) {
        model.getData(context, url, isShowDialog, params, way, new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jsonObject) {
                // The reply object is handed over as received, without inspection.
                view.showSign(jsonObject);
            }
        });
    }
}
