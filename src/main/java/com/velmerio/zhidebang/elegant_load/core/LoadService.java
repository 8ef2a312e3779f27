package com.velmerio.zhidebang.elegant_load.core;

/** Handle to a target registered with LoadSir; nothing calls into it. */
public class LoadService {
}
