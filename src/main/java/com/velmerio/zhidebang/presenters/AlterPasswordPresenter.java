package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.AlterPasswordContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Holds its own Model; method, way and params all come from the caller, so this class fixes only
 * where the reply goes.
 */
public class AlterPasswordPresenter implements AlterPasswordContract.Presenter {

    AlterPasswordContract.View view;
    Context context;
    Model model;

    public AlterPasswordPresenter(Context context, AlterPasswordContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    @Override
    public void contract(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        model.getData(context , method , isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo){
                // The view is called only from the success listener, with the JSON reply
                // unchanged.
                view.showAlterPassword(jo);
            }
        });
    }
}
