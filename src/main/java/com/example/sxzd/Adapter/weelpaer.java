/*
 * An OptionPicker over a string array that implements CancelAdapt, so AndroidAutoSize leaves its
 * screen sizing alone.
 */
package com.example.sxzd.Adapter;

import android.app.Activity;

import cn.qqtheme.framework.picker.OptionPicker;

import me.jessyan.autosize.internal.CancelAdapt;

public class weelpaer extends OptionPicker implements CancelAdapt {
    public weelpaer(Activity activity, String[] data) {
        super(activity,data);
    }
}
