/*
 * Inherits Model from BaseContract. The presenter's contract takes a URL, dialog flag, string
 * params and way, and the view's showSign takes a JSONObject.
 */
package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sign contract.
 */

public class SignContract extends BaseContract{
    public interface Presenter extends BasePresenter {

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {

        void showSign(JSONObject jsonObject);

    }
}
