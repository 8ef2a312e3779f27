/*
 * Inherits Model from BaseContract. The presenter's contract takes getData's inputs without the
 * Context and listener, and the view's showCheckSign takes a JSONObject.
 */
package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: CheckSignContract
 */

public class CheckSignContract extends BaseContract{
    public interface Presenter extends BasePresenter {

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {

        void showCheckSign(JSONObject jsonObject);

    }
}
