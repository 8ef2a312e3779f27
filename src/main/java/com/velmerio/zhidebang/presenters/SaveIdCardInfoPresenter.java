/*
 * Forwards a save of identity card data to Model.getData with the caller's url, params, dialog
 * flag and request way, then passes the returned JSON to the view's showSaveCardResult.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.SaveIdCardInfoContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class SaveIdCardInfoPresenter implements SaveIdCardInfoContract.Presenter {
    Context context;
    SaveIdCardInfoContract.View view;
    Model model;
    public SaveIdCardInfoPresenter(Context context, SaveIdCardInfoContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }
    @Override
    public void contract(String url, Boolean isShowDialog, Map<String, String> params, String way) {
        // Only a success listener is supplied here, so the view is updated only when getData
        // reports success.
        model.getData(context, url, isShowDialog, params, way, new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jsonObject) {
                view.showSaveCardResult(jsonObject);
            }
        });
    }
}
