/*
 * Declares a presenter whose contract method takes the same URL, dialog flag, params and way as
 * the inherited Model's getData, minus the Context and listener. The view receives a JSONObject.
 */
package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: AlterPasswordContract
 */

public class AlterPasswordContract extends BaseContract{
    public interface Presenter extends BasePresenter{

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {

        void showAlterPassword(JSONObject jsonObject);

    }
}
