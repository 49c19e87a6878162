// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo), written from the app's calls: requests go through OkHttp.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Sets up the shared OkHttpClient that every request without its own client uses. */
    public OkGo init(Application app) {
        okHttpClient = new OkHttpClient();
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            throw new IllegalStateException("OkGo.getInstance().init(application) has not been called");
        }
        return okHttpClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
