// Stand-in for Android-PickerView's TimePickerView, written from the app's calls:
// a dialog with one NumberPicker per field that setType asks for.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Shown as an AlertDialog of NumberPickers, where the library shows its wheels in a panel over the
 * activity.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MAX = {0, 12, 31, 23, 59, 59};

    private final AlertDialog dialog;

    public TimePickerView(Context context, final OnTimeSelectListener listener, Calendar date,
                          final Calendar startDate, final Calendar endDate, boolean[] type) {
        final Calendar cal = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker[] pickers = new NumberPicker[6];
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(i == 0 ? (startDate != null ? startDate.get(Calendar.YEAR) : 1900) : i == 1 || i == 2 ? 1 : 0);
            // The day picker always runs 1 to 31 and the range bounds only the years, where the
            // library narrows its wheels to the month and the range; here the confirm handler
            // clamps the day and the whole date instead.
            picker.setMaxValue(i == 0 ? (endDate != null ? endDate.get(Calendar.YEAR) : 2100) : MAX[i]);
            // 月份显示从 1 开始
            picker.setValue(cal.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            pickers[i] = picker;
            layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        int day = pickers[2] != null ? pickers[2].getValue() : cal.get(Calendar.DAY_OF_MONTH);
                        cal.set(Calendar.DAY_OF_MONTH, 1);
                        for (int i = 0; i < 2; i++) {
                            if (pickers[i] != null) cal.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
                        }
                        // 日不超过当月天数
                        cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        for (int i = 3; i < 6; i++) {
                            if (pickers[i] != null) cal.set(FIELDS[i], pickers[i].getValue());
                        }
                        // 限制在 setRangDate 范围内
                        if (startDate != null && cal.before(startDate)) cal.setTimeInMillis(startDate.getTimeInMillis());
                        if (endDate != null && cal.after(endDate)) cal.setTimeInMillis(endDate.getTimeInMillis());
                        listener.onTimeSelect(cal.getTime(), layout);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
