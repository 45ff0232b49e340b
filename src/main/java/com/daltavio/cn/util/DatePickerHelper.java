/*
 * Parses a start date once, then opens a date dialog at that date on each show call and writes the
 * picked date into the given text view.
 */
package com.daltavio.cn.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date dialog that starts at the given date ("yyyy年M月d日 HH:mm", e.g. "2014年8月23日 17:44") and
 * writes the chosen date into a text view as "yyyy年M月d日".
 */
public class DatePickerHelper {

    private final Activity activity;
    /**
     * Keeps the current time when the start date cannot be parsed, so the dialog then opens at
     * today.
     */
    private final Calendar initial = Calendar.getInstance();

    public DatePickerHelper(Activity activity, String initialDate) {
        this.activity = activity;
        try {
            initial.setTime(new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA).parse(initialDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void show(final TextView target) {
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The dialog counts months from 0, so August arrives as 7 and is written as 8.
                target.setText(year + "年" + (month + 1) + "月" + dayOfMonth + "日");
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH)).show();
    }
}
