/*
 * Its view's showSaveResult has the same signature as in PersonalDataContract.View, so one class
 * implementing both views would serve both with a single method.
 */
package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: SaveUserHeadContract
 */

public class SaveUserHeadContract extends BaseContract{
    public interface Presenter extends BasePresenter{

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {

        void showSaveResult(JSONObject jsonObject);

    }
}
