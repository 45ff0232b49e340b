/*
 * Shows a dialog with a date picker and writes the chosen date into a TextView. showDateTimeDialog
 * inflates the layout, and initDatePicker seeds the picker from the initial text via parseDate and
 * registers this object as the change listener. Each change rebuilds selectedDate in yyyyMMdd form
 * and shows it as the dialog title. The positive button copies selectedDate into the TextView, and
 * the negative button clears the TextView.
 */
package com.daltavio.base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.daltavio.base.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 *  描述: 时间数据选择操作，选择的日期写入指定的TextView
 */
public class DateTimePickerHelper implements DatePicker.OnDateChangedListener,
        TimePicker.OnTimeChangedListener {
    private DatePicker datePicker;
    private AlertDialog dialog;
    private Activity activity;
    private String initialDate;
    private String selectedDate;

    public DateTimePickerHelper(Activity activity, String initialDate) {
        this.activity = activity;
        this.initialDate = initialDate;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        // The callback arguments are ignored and the date is read back from the stored picker,
        // which is why callers can pass null and zeros.
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.datePicker.getYear(), this.datePicker.getMonth(),
                this.datePicker.getDayOfMonth());
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        selectedDate = df.format(calendar.getTime());
        dialog.setTitle(selectedDate);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        onDateChanged(null, 0, 0, 0);

    }

    public void initDatePicker(DatePicker datePicker) {
        Calendar c = Calendar.getInstance();
        // An empty initial value becomes today's date as 年/月/日 text with a trailing space, and
        // that text is the dialog's first title.
        if (this.initialDate == null || "".equals(this.initialDate)) {
            this.initialDate = c.get(Calendar.YEAR) + "年"
                    + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DATE)
                    + "日" + " ";
        } else {
            c = parseDate(this.initialDate);
        }
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DATE), this);
    }

    public AlertDialog showDateTimeDialog(final TextView textView) {
        LinearLayout dateTimeLayout = (LinearLayout) activity
                .getLayoutInflater().inflate(R.layout.common_datetime, null);

        this.datePicker = (DatePicker) dateTimeLayout
                .findViewById(R.id.datepicker);
        initDatePicker(this.datePicker);

        // dialog must be assigned before the onDateChanged call below, because that method sets
        // the title on it.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(this.initialDate).setView(dateTimeLayout)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        textView.setText(selectedDate);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        textView.setText("");
                    }
                }).show();
        // This fills selectedDate before the user touches the picker, so pressing the positive
        // button without a change still writes a date. It also replaces the 年月日 title with the
        // yyyyMMdd form.
        onDateChanged(null, 0, 0, 0);

        return this.dialog;
    }

    private Calendar parseDate(String date) {
        Calendar calendar = Calendar.getInstance();

        // The text before 日 is split at 年 and then at 月. For example, "12年3月4日" gives 12, 3 and 4,
        // and the month is stored as 2 because Calendar months start at 0. A missing marker yields
        // "", which Integer.valueOf rejects with NumberFormatException.
        String day = DateTimePickerHelper.cutAt(date, "日", "index", "front");
        String year = DateTimePickerHelper.cutAt(day, "年", "index", "front");
        day = DateTimePickerHelper.cutAt(day, "年", "index", "back");
        String month = DateTimePickerHelper.cutAt(day, "月", "index", "front");
        day = DateTimePickerHelper.cutAt(day, "月", "index", "back");
        calendar.set(Integer.valueOf(year.trim()), Integer
                .valueOf(month.trim()) - 1, Integer.valueOf(day.trim()));

        return calendar;
    }

    /**
     * 根据匹配的字符串切割字符串
     *
     * @param oriStr
     *            被操作的字符串
     * @param comStr
     *            匹配的字符串
     * @param direction
     *            匹配的字符串在原字符串中位置 index lastIndex
     * @param frontOrBack
     *             返回字符串在切割字符串中的位置 back,front
     * @return 切割后的字符串
     */
    public static String cutAt(String oriStr, String comStr, String direction,
                               String frontOrBack) {
        // direction "index" uses the first match and any other value uses the last match.
        // frontOrBack "front" returns the text before the match and any other value returns the
        // text after it. The +1 below skips one character, so comStr is taken as one character
        // long. Example: "ab-cd-ef" with "-" gives "cd-ef" for index/back and "ab-cd" for
        // lastIndex/front, and no match returns "".
        int index = -1;

        if ("index".equalsIgnoreCase(direction)) {
            index = oriStr.indexOf(comStr);
        } else {
            index = oriStr.lastIndexOf(comStr);
        }

        if ("front".equalsIgnoreCase(frontOrBack)) {
            if (index != -1) {
                return oriStr.substring(0, index);
            }
        } else {
            if (index != -1) {
                return oriStr.substring(index + 1, oriStr.length());
            }
        }
        return "";
    }
}
