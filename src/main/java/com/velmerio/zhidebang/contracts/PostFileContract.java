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
     * This uses isPost, the reverse sense of isGet elsewhere, and takes a single File with no
     * params map or event.
     */
    public interface Model {
        void getData(Context context, String url, Boolean isPost, File file, NetRequestUtil.NetSuccessListener netSuccessListener);
    }

    public interface View {

        void showImageUrl(JSONObject jsonObject);

    }

    public interface Presenter extends BasePresenter{
        void contract(String url, Boolean isPost, File file);
    }
}
