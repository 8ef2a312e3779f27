/*
 * Passes each contract call to its Model as one network request and delivers the JSON reply to the
 * CommonUseTwoContract view's showDataTwo.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.CommonUseTwoContract;
import com.velmerio.zhidebang.modles.Model;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class CommonUseTwoPresenter implements CommonUseTwoContract.Presenter {

    CommonUseTwoContract.View view;
    Context context;
    Model model;

    public CommonUseTwoPresenter(Context context, CommonUseTwoContract.View view) {
        this.context = context;
        this.view = view;
        model = new Model();
    }

    @Override
    public void contract(String method,final Boolean isShowDialog,Map<String, String> params, String way) {
        // The anonymous listener reads this presenter's view field, so the reply goes to the view
        // given at construction.
        model.getData(context , method , isShowDialog, params ,way,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo){
                view.showDataTwo(jo);
            }
        });
    }
}
