/*
 * Inherits the string-params Model from BaseContract. The presenter has one contract method, and
 * the view has showUnionidResult taking a JSONObject.
 */
package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: PostUnionidContract
 */

public class PostUnionidContract extends BaseContract{
    public interface Presenter extends BasePresenter {

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {

        void showUnionidResult(JSONObject jsonObject);

    }
}
