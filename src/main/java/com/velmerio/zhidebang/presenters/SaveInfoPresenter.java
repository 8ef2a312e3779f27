/*
 * Implements the personal data contract: contract() sends the given params through Model.getData
 * and returns the JSON reply to the view via showSaveResult, with no processing of its own.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.PersonalDataContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class SaveInfoPresenter implements PersonalDataContract.Presenter {
    Context context;
    PersonalDataContract.View view;
    Model model;
    public SaveInfoPresenter(Context context, PersonalDataContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }
    @Override
    public void contract(String url, Boolean isShowDialog, Map<String, String> params, String way) {
        model.getData(context, url, isShowDialog, params, way, new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jsonObject) {
                // The JSONObject is passed on unchanged, so any parsing and error checks fall to
                // the view.
                view.showSaveResult(jsonObject);
            }
        });
    }
}
