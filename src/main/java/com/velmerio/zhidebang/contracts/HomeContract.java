/*
 * Declares a presenter with a single contract method but a view with two JSONObject callbacks. The
 * presenter implementation decides which callback gets each reply.
 */
package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

/**
 * 首页Contract
 */

public class HomeContract extends BaseContract {
    public interface Presenter extends BasePresenter {

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {
        
        void showBannerData(JSONObject jsonObject);

        void showLocationId(JSONObject jsonObject);

    }
}
