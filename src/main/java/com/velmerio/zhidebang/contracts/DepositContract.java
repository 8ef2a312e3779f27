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
     * isShowDialog is a boxed Boolean, so callers may pass null. This contract gives null no meaning.
     */
    public interface Presenter extends BasePresenter {

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {

        void showDepositResult(JSONObject jsonObject);

    }
}
