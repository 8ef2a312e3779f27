package com.velmerio.zhidebang.elegant_load.core;

import com.velmerio.zhidebang.elegant_load.callback.Callback;

/**
 * Page-state set-up (LoadSir style), only as far as JobListActivity.initLoading names it. That
 * method is never run, so the builder keeps nothing and register shows no state.
 */
public class LoadSir {

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService();
    }

    public static class Builder {

        public Builder addCallback(Callback callback) {
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            return this;
        }

        public LoadSir build() {
            return new LoadSir();
        }
    }
}
