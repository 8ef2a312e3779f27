/*
 * Subclasses JPush's JCommonService with no overrides, so its behaviour is entirely the library's.
 */
package com.velmerio.zhidebang.receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
