/*
 * Default paging for list requests: pages start at 1, with 18 items each.
 */
package com.velmerio.zhidebang.bases;

public class Constants {

    //基础网络请求页数、页大小
    public static final int PAGE = 1;
    public static final int PAGE_SIZE = 18;
}
