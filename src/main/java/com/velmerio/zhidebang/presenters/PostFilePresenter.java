/*
 * Uploads one File per contract call through PostFileModel and passes the JSON reply to the view's
 * showImageUrl. Unlike the other presenters, it takes no params map or way.
 */
package com.velmerio.zhidebang.presenters;

import android.content.Context;

import com.velmerio.zhidebang.contracts.PostFileContract;
import com.velmerio.zhidebang.modles.PostFileModel;
import com.velmerio.zhidebang.utils.NetRequestUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PostFilePresenter implements PostFileContract.Presenter {

    PostFileContract.View view;
    Context context;
    PostFileModel model;

    public PostFilePresenter(Context context, PostFileContract.View view) {
        this.context = context;
        this.view = view;
        model = new PostFileModel();
    }

    @Override
    public void contract(String method, final Boolean isShowDialog,File file) {
        // PostFileModel sends the file under the key "key1" and calls build() with no way
        // argument.
        model.getData(context , method ,isShowDialog, file ,new NetRequestUtil.NetSuccessListener() {
            @Override
            public void Success(JSONObject jo) throws JSONException {
                view.showImageUrl(jo);
            }
        });
    }
}
