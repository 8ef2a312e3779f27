/*
 * Pairs a contract presenter with a view callback, showData, that takes a JSONObject. Model comes
 * from BaseContract with string-valued params.
 */
package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: CommonUseContract
 */

public class CommonUseContract extends BaseContract{
    public interface Presenter extends BasePresenter {

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {

        void showData(JSONObject jsonObject);

    }
}
