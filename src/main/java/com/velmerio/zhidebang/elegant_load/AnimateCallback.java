package com.velmerio.zhidebang.elegant_load;

import com.velmerio.zhidebang.elegant_load.callback.Callback;

/** The loading-animation state. */
public class AnimateCallback extends Callback {
}
