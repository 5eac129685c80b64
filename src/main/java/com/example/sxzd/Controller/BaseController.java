/*
 * Base for controllers that do their work off the caller's thread: sendAsynMessage starts a new
 * thread for each call and runs the subclass's handleMessage there, and results go back through
 * the registered ModelChangeListener. Separate calls run concurrently, so the order in which they
 * finish is not fixed.
 */
package com.example.sxzd.Controller;

import android.content.Context;

/**
 * @description 抽象基类，操纵model但它不是adapter也不是fragment
 */
public abstract class BaseController {
    protected Context context;

    /**
     * 建立和Activity通讯的观察者
     */
    protected ModelChangeListener modelChangeListener;

    /**
     * Activity注册控制器的观察者
     */
    public void setModelChangeListener(ModelChangeListener modelChangeListener) {
        this.modelChangeListener = modelChangeListener;
    }

    public void sendAsynMessage(final int what, final Object... obj) {
        new Thread() {
            @Override
            public void run() {
                handleMessage(what, obj);
            }
        }.start();
    }

    protected abstract void handleMessage(int what, Object... obj);



    public BaseController(Context context) {
        this.context = context;
    }
}
