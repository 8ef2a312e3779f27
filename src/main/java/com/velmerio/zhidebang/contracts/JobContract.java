/*
 * Declares a single presenter entry point and three view callbacks, one each for default, all and
 * high filters. Each takes a JSONObject, and the implementing presenter chooses which one receives
 * a given reply.
 */
package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

/**
 * job contract
 *
 */

public class JobContract extends BaseContract{
    public interface Presenter extends BasePresenter {

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {

        void showDefaultFilter(JSONObject jsonObject);

        void showAllFilter(JSONObject jsonObject);

        void showHighFilter(JSONObject jsonObject);

    }
}
