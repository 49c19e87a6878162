// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), written from the app's calls: a bottom dialog with a
// NumberPicker per enabled date/time field (year, month, day, hour, minute, second) and a confirm button in the
// submit colour that hands the picked date to the listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date;
        private int submitColor = 0xFF057DFF;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The labels (年, 月, 日) stand on every item, as the app asks (false). */
        public Builder isCenterLabel(boolean centerLabel) {
            // The argument is ignored in this stub, so labels always stand on every item; in the
            // library, true puts a label only on the centred item.
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final Calendar calendar;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Dialog dialog;

    private TimePickerView(Builder builder) {
        Context context = builder.context;
        float dp = context.getResources().getDisplayMetrics().density;
        calendar = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", 0xFF999999, dp);
        TextView submit = button(context, "确定", builder.submitColor, dp);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i] = wheel;
            int value = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            range(i, RANGES[i][0], i == 2 ? calendar.getActualMaximum(Calendar.DAY_OF_MONTH) : RANGES[i][1]);
            wheel.setValue(value);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        NumberPicker.OnValueChangeListener monthChange = (picker, oldVal, newVal) -> updateDays();
        if (wheels[0] != null) {
            wheels[0].setOnValueChangedListener(monthChange);
        }
        if (wheels[1] != null) {
            wheels[1].setOnValueChangedListener(monthChange);
        }
        root.addView(row);

        // In this stub a Dialog again, where the library by default lays the picker over the
        // activity's decor view.
        dialog = OptionsPickerView.bottomDialog(context, root);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            builder.listener.onTimeSelect(pickedDate(), v);
            dialog.dismiss();
        });
    }

    private static TextView button(Context context, String text, int color, float dp) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        return button;
    }

    /**
     * Wheels set up here keep NumberPicker's default wrap-around, so 59 minutes scrolls on to 0;
     * the library's wheels do not cycle unless cycling is turned on in its builder.
     */
    private void range(int i, int min, int max) {
        String[] texts = new String[max - min + 1];
        for (int k = 0; k < texts.length; k++) {
            texts[k] = (min + k) + LABELS[i];
        }
        NumberPicker wheel = wheels[i];
        wheel.setDisplayedValues(null);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setDisplayedValues(texts);
    }

    private void updateDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0] != null ? wheels[0].getValue() : calendar.get(Calendar.YEAR),
                wheels[1] != null ? wheels[1].getValue() - 1 : calendar.get(Calendar.MONTH), 1);
        range(2, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date pickedDate() {
        Calendar picked = (Calendar) calendar.clone();
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                picked.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        return picked.getTime();
    }

    public void show() {
        dialog.show();
    }
}
