/*
 * LinearLayout that groups RadioButtons found at any depth inside it. After inflation it walks its
 * subtree and gives each button one shared listener. When a button turns checked, the listener
 * unchecks the button stored in checkedId, saves the new id, then calls the group's listener.
 */
package com.privavan.ruyi.kfs.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit in nested layouts (e.g. rows of a grid): checking one
 * unchecks the one checked before and tells the listener.
 */
public class MyRadioGroup extends LinearLayout {

    private int checkedId = View.NO_ID;
    private boolean changing;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        // Uncheck events are ignored, including the one the previous button fires below. The
        // changing flag also keeps that nested call from doing any work.
        if (changing || !isChecked) {
            return;
        }
        changing = true;
        // There is nothing to uncheck while checkedId is NO_ID, or when the same button fires
        // again. findViewById searches nested layouts, and with duplicate ids it finds only one of
        // them.
        if (checkedId != View.NO_ID && checkedId != button.getId()) {
            View previous = findViewById(checkedId);
            if (previous instanceof RadioButton) {
                ((RadioButton) previous).setChecked(false);
            }
        }
        changing = false;
        // checkedId is set before the listener runs, so the listener sees the new id.
        checkedId = button.getId();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    };

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens once. A button added later gets no listener and takes no part in the
        // group.
        bindRadioButtons(this);
    }

    private void bindRadioButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                if (((RadioButton) child).isChecked()) {
                    // If several buttons start checked, the last one in depth-first order wins.
                    // Only that one is unchecked when another is picked.
                    checkedId = child.getId();
                }
                ((RadioButton) child).setOnCheckedChangeListener(childListener);
            } else if (child instanceof ViewGroup) {
                bindRadioButtons((ViewGroup) child);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
