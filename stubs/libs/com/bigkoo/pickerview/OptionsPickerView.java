// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), written from the app's calls: a bottom dialog with the
// app's layout and up to three linked NumberPicker wheels (the second follows the first, the third the second).
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private final int[] options = new int[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            options[0] = option1;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            options[0] = option1;
            options[1] = option2;
            options[2] = option3;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final OnOptionsSelectListener listener;
    private final int[] options;
    private final View view;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final Dialog dialog;
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    private OptionsPickerView(Builder builder) {
        listener = builder.listener;
        options = builder.options;
        view = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        if (builder.customListener != null) {
            builder.customListener.customLayout(view);
        }
        LinearLayout box = view.findViewById(R.id.optionspicker);
        box.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(builder.context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setVisibility(View.GONE);
            box.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (items2 != null) {
                fill(1, 0);
            }
            if (items3 != null) {
                fill(2, 0);
            }
        });
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (items3 != null) {
                fill(2, 0);
            }
        });
        // The picker always opens as a Dialog in this stub, while the library by default lays its
        // view over the activity's decor view and uses a dialog only when the builder asks for
        // one.
        dialog = bottomDialog(builder.context, view);
    }

    static Dialog bottomDialog(Context context, View content) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(0, options[0]);
        if (items2 != null) {
            fill(1, options[1]);
        }
        if (items3 != null) {
            fill(2, options[2]);
        }
    }

    /** Shows in wheel `column` the items that the wheels before it select, and selects `value`. */
    private void fill(int column, int value) {
        List<?> items;
        if (column == 0) {
            items = items1;
        } else if (column == 1) {
            items = items2.get(wheels[0].getValue());
        } else {
            items = items3.get(wheels[0].getValue()).get(wheels[1].getValue());
        }
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        NumberPicker wheel = wheels[column];
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(value);
        wheel.setVisibility(View.VISIBLE);
    }

    /** Calls the select listener with the shown choice (0 for a column that is not shown). */
    public void returnData() {
        int[] chosen = new int[3];
        for (int i = 0; i < 3; i++) {
            chosen[i] = wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getValue() : 0;
        }
        listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], view);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
