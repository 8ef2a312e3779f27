package com.velmerio.zhidebang.elegant_load;

import com.velmerio.zhidebang.elegant_load.callback.Callback;

/** The empty-page state. */
public class EmptyCallback extends Callback {
}
