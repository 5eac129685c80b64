/*
 * Stand-in for the pickerviewlibrary (com.airsaid.pickerviewlibrary) TimePickerView, which no
 * registry serves. It shows a DatePickerDialog opened on today's date; its OK button reports
 * the chosen day (at midnight, local time) to the OnTimeSelectListener. Only the members the app
 * calls are here.
 */
package com.airsaid.pickerviewlibrary;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /**
     * Which fields the picker offers. Only the year-month-day picker is used.
     */
    public enum Type {
        YEAR_MONTH_DAY
    }

    private final Context context;
    private OnTimeSelectListener listener;

    /**
     * The type is not kept: YEAR_MONTH_DAY is the only one, and a date picker is what it shows.
     */
    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    /**
     * Does nothing: the platform date spinners wrap on their own.
     */
    public void setCyclic(boolean cyclic) {
    }

    /**
     * Does nothing: the platform date picker sizes its own text.
     */
    public void setTextSize(float textSize) {
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (listener != null) {
                    Calendar chosen = Calendar.getInstance();
                    chosen.clear();
                    chosen.set(year, month, dayOfMonth);
                    listener.onTimeSelect(chosen.getTime());
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
