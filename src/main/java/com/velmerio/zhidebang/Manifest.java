/*
 * Holds one custom permission name as a string constant.
 */
package com.velmerio.zhidebang;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.velmerio.zhidebang.permission.JPUSH_MESSAGE";
  }
}
