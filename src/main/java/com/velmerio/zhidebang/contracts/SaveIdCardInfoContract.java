/*
 * Declares a presenter with one contract method and a view with showSaveCardResult taking a
 * JSONObject. The Model comes from BaseContract.
 */
package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: SaveIdCardInfoContract
 */

public class SaveIdCardInfoContract extends BaseContract{
    public interface Presenter extends BasePresenter {

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {

        void showSaveCardResult(JSONObject jsonObject);

    }
}
