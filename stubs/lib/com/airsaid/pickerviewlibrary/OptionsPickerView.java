/*
 * Stand-in for the pickerviewlibrary (com.airsaid.pickerviewlibrary) OptionsPickerView, which no
 * registry serves. It shows the options as a single-choice list in an AlertDialog; "确定" reports
 * the chosen index to the OnOptionsSelectListener as option1 (option2 and option3 are always 0,
 * since every caller uses a single column). Only the members the app calls are here.
 */
package com.airsaid.pickerviewlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private List<T> options = new ArrayList<>();
    private OnOptionsSelectListener listener;
    /**
     * Starts at the first option, like a wheel that has not been turned.
     */
    private int selected = 0;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(List<T> options) {
        this.options = options == null ? new ArrayList<T>() : options;
        selected = 0;
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] items = new String[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = which;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty picker has nothing to choose, so nothing is reported.
                        if (listener != null && selected < options.size()) {
                            listener.onOptionsSelect(selected, 0, 0);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int option1, int option2, int option3);
    }
}
