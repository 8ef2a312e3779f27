// Stand-in for OkGo 3 (com.lzy.okgo): transfer progress handed to Callback.downloadProgress.
package com.lzy.okgo.model;

public class Progress {

    /** Part done, 0..1. */
    public float fraction;
}
