/*
 * Callback through which a controller returns a result code and its payload.
 */
package com.example.sxzd.Controller;

/**
 * @description model层更新界面接口，作用是根据不同的结果
 *              通知activity更新界面
 */
public interface ModelChangeListener {
    void onModelChanged(int what, Object... obj);
}
