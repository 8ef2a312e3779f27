package com.velmerio.zhidebang.contracts;

import android.content.Context;

import com.velmerio.zhidebang.presenters.BasePresenter;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * @Description: PostFileContract
 */

public class PostFileContract {
    /**
     * This takes a single File with no params map or way; NetRequestUtil posts it.
     */
    public interface Model {
        void getData(Context context, String url, Boolean isShowDialog, File file, NetRequestUtil.NetSuccessListener netSuccessListener);
    }

    public interface View {

        void showImageUrl(JSONObject jsonObject);

    }

    public interface Presenter extends BasePresenter{
        void contract(String url, Boolean isShowDialog, File file);
    }
}
