/*
 * Declares a presenter with one contract method and a view with showJobDetails taking a
 * JSONObject. The Model, with string-valued params, comes from BaseContract.
 */
package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: GetJobDetailsContract
 */

public class GetJobDetailsContract extends BaseContract{
    public interface Presenter extends BasePresenter {

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {

        void showJobDetails(JSONObject jsonObject);

    }
}
