// Stand-in for the private library com.lemon.utils, written from the app's calls: short toasts.
package com.lemon.utils;

import android.widget.Toast;

public final class ToastUtils {

    public static void showShort(CharSequence text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
