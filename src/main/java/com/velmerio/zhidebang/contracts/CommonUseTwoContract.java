/*
 * Has the same shape as CommonUseContract, but its view method is showDataTwo. The distinct name
 * lets a class implement this view alongside the other CommonUse views.
 */
package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: CommonUseTwoContract
 */

public class CommonUseTwoContract extends BaseContract{
    public interface Presenter extends BasePresenter {

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {

        void showDataTwo(JSONObject jsonObject);

    }
}
