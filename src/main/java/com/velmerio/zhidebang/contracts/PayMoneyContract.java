/*
 * Declares one presenter entry point and two view callbacks, showZhiPayData and showWeiPayData,
 * each taking a JSONObject. The presenter implementation chooses which one gets a reply.
 */
package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: PayMoneyContract
 */

public class PayMoneyContract extends BaseContract {
    public interface Presenter extends BasePresenter {

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {

        void showZhiPayData(JSONObject jsonObject);

        void showWeiPayData(JSONObject jsonObject);

    }
}
