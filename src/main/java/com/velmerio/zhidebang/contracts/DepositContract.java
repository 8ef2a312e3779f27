package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

/**
 * Deposit contract.
 *
 */

public class DepositContract extends BaseContract{
    /**
     * isGet is a boxed Boolean, so callers may pass null. This contract gives null no meaning.
     */
    public interface Presenter extends BasePresenter {

        void contract(String url, Boolean isGet, Map<String, String> params, String event);

    }

    public interface View {

        void showDepositResult(JSONObject jsonObject);

    }
}
