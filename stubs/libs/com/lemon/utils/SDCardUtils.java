// Stand-in for the private library com.lemon.utils, written from the app's calls: the external storage path.
package com.lemon.utils;

import android.os.Environment;

public final class SDCardUtils {

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
