/*
 * WebView subclass that keeps WebView's own touch handling but never reports a touch as consumed.
 * Its four constructors only pass their arguments to the matching WebView constructors.
 */
package com.example.sxzd.Model;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {
    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context) {
        super(context);
    }


    /**
     * Under Android's dispatch rules, returning false on ACTION_DOWN means this view gets no later
     * events of that gesture. The log line records what WebView itself returned.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // let the WebView handle the event, but never report it as consumed
        Log.d("touchevent", "touchevent" + super.onTouchEvent(event));
        return false;
    }
}
