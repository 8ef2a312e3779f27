/*
 * Inherits the string-params Model from BaseContract. The presenter has one contract method, and
 * the view has showCollectResult taking a JSONObject.
 */
package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: JobDetailsContract
 */

public class JobDetailsContract extends BaseContract{
    public interface Presenter extends BasePresenter {

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {

        void showCollectResult(JSONObject jsonObject);

    }
}
