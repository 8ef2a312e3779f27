package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: SaveBankInfoContract
 */

public class SaveBankInfoContract extends BaseContract{
    /**
     * isShowDialog is a boxed Boolean, so null compiles, and this interface gives it no meaning.
     */
    public interface Presenter extends BasePresenter {

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {

        void showSaveBankResult(JSONObject jsonObject);

    }
}
