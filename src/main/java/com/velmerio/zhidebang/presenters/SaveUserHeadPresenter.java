/*
 * Sends the SaveUserHead request through Model.getData and reports the JSON response to the view's
 * showSaveResult, passing context, url, params and options straight through.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.SaveUserHeadContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class SaveUserHeadPresenter implements SaveUserHeadContract.Presenter {
    Context context;
    SaveUserHeadContract.View view;
    Model model;
    public SaveUserHeadPresenter(Context context, SaveUserHeadContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }
    @Override
    public void contract(String url, Boolean isShowDialog, Map<String, String> params, String way) {
        // The view is reached only through this success listener, while isShowDialog and way go to
        // getData untouched.
        model.getData(context, url, isShowDialog, params, way, new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jsonObject) {
                view.showSaveResult(jsonObject);
            }
        });
    }
}
