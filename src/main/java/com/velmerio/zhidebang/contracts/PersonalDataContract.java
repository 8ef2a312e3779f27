/*
 * Declares one presenter contract method and three view callbacks. showSaveResult has the same
 * signature as in SaveUserHeadContract, so a class implementing both views would use one method
 * for both.
 */
package com.velmerio.zhidebang.contracts;

import com.velmerio.zhidebang.presenters.BasePresenter;

import java.util.Map;

import org.json.JSONObject;

public class PersonalDataContract extends BaseContract{
    public interface Presenter extends BasePresenter{

        void contract(String url, Boolean isShowDialog, Map<String, String> params, String way);

    }

    public interface View {

        void showCity(JSONObject jsonObject);

        void showCityRegion(JSONObject jsonObject);

        void showSaveResult(JSONObject jsonObject);

    }
}
