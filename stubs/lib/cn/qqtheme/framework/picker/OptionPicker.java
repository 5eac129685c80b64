/*
 * Stand-in for AndroidPicker's (cn.qqtheme.framework) OptionPicker, which no registry serves.
 * The app calls only the constructor (Adapter.weelpaer), which keeps the options to pick from.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class OptionPicker {

    private final Activity activity;
    private final String[] options;

    public OptionPicker(Activity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }
}
