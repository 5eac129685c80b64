/*
 * Fragment counterpart of BaseController with the same contract: sendAsynMessage runs the
 * subclass's handleMessage on a new thread for each call, so it never runs on the caller's thread.
 * The ModelChangeListener set by the host receives the results.
 */
package com.example.sxzd.Fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.example.sxzd.Controller.ModelChangeListener;

/**
 * @description fragment控制器的基类
 */
public abstract class BaseFragment extends Fragment {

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

    protected Context context;
}
