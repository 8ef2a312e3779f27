/*
 * Empty marker interface; it declares no methods for presenters to implement.
 */
package com.velmerio.zhidebang.presenters;

public interface BasePresenter {
}
