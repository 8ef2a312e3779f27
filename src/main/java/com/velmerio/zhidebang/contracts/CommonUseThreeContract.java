/*
 * Has the same shape as CommonUseContract. Only the view method name, showDataThree, differs, so
 * one class can implement all three CommonUse views without a clash.
 */
package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: CommonUseThreeContract
 */

public class CommonUseThreeContract extends BaseContract{
    public interface Presenter extends BasePresenter {

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {

        void showDataThree(JSONObject jsonObject);

    }
}
