// Stand-in for the private library com.lemon.utils, written from the app's calls: keeps the application context.
package com.lemon.utils;

import android.app.Application;

public final class Utils {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    static Application getApp() {
        return sApp;
    }
}
