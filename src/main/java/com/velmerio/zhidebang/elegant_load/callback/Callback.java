package com.velmerio.zhidebang.elegant_load.callback;

import android.view.View;

/**
 * A page state (loading, empty, ...) registered with LoadSir. Only the types are used: the one
 * caller, JobListActivity.initLoading, is never run.
 */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }
}
