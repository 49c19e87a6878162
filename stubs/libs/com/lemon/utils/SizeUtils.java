// Stand-in for the private library com.lemon.utils, written from the app's calls: dp to pixels.
package com.lemon.utils;

public final class SizeUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }
}
