// Stand-in for the private library com.lemon.myview, written from the app's calls: an iOS-style alert with a title
// and up to two buttons; a button closes the dialog, then calls its listener (if any).
package com.lemon.myview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IOSDialog {

    private final Context context;
    private Dialog dialog;
    private TextView title;
    private TextView negative;
    private TextView positive;
    private View divider;

    private IOSDialog(Context context) {
        this.context = context;
    }

    public static IOSDialog getInstance(Context context) {
        return new IOSDialog(context);
    }

    public IOSDialog builder() {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12 * dp);
        box.setBackground(bg);

        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setPadding((int) (16 * dp), (int) (22 * dp), (int) (16 * dp), (int) (22 * dp));
        title.setVisibility(View.GONE);
        box.addView(title);

        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        box.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        negative = button((int) (44 * dp));
        divider = new View(context);
        divider.setBackgroundColor(0xFFDDDDDD);
        divider.setVisibility(View.GONE);
        positive = button((int) (44 * dp));
        buttons.addView(negative);
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(positive);
        box.addView(buttons);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.72),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    private TextView button(int height) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(17);
        button.setTextColor(0xFF007AFF);
        button.setVisibility(View.GONE);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, height, 1));
        return button;
    }

    public IOSDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public IOSDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(positive, text, listener);
    }

    public IOSDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(negative, text, listener);
    }

    private IOSDialog setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        divider.setVisibility(positive.getVisibility() == View.VISIBLE && negative.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
