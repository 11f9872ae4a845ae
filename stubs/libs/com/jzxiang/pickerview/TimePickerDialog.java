// Stand-in for TimePickerDialog (com.jzxiang.pickerview.TimePickerDialog): a dialog fragment with year and month
// wheels (NumberPicker); "确定" hands the first day of the picked month, in epoch milliseconds, to the callback.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerDialog extends DialogFragment {
    private OnDateSetListener callBack;
    private int themeColor;
    private String title;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        // The year wheel spans ten years either side of the current year and starts on the current
        // year and month, and this builder has no setter for the range or start, unlike the
        // library's setMinMillseconds, setMaxMillseconds and setCurrentMillseconds.
        NumberPicker year = picker(now.get(Calendar.YEAR) - 10, now.get(Calendar.YEAR) + 10, now.get(Calendar.YEAR));
        NumberPicker month = picker(1, 12, now.get(Calendar.MONTH) + 1);
        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.addView(year, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(month, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // The button texts are fixed in this stub, while the library's builder sets them through
        // setCancelStringId and setSureStringId.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (callBack != null)
                        callBack.onDateSet(this, new GregorianCalendar(year.getValue(), month.getValue() - 1, 1).getTimeInMillis());
                })
                .create();
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(themeColor);
        });
        return dialog;
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener callBack) {
            dialog.callBack = callBack;
            return this;
        }

        /** Only the year-month kind exists here. */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        /** Only false is asked for: the wheels never wrap. */
        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
