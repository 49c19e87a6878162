// Stand-in for the private library com.lemon.utils, written from the app's calls: info logging.
package com.lemon.utils;

import android.util.Log;

public final class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
