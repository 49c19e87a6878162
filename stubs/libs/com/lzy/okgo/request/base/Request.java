// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo), written from the app's calls: the request builder.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** Sends the request through OkHttp; the callback hears the outcome on the main thread. */
public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private OkHttpClient client;

    protected Request(String url) {
        this.url = url;
    }

    /** A null value is not sent. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    protected abstract okhttp3.Request buildRequest() throws IOException;

    public void execute(final Callback<T> callback) {
        OkHttpClient http = client != null ? client : OkGo.getInstance().getOkHttpClient();
        final Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (IOException e) {
            main.post(() -> callback.onError(new Response<>(null)));
            return;
        }
        http.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call goes straight to onError, whereas OkGo itself can first retry a
                // timed-out call, three times by default.
                main.post(() -> callback.onError(new Response<>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                T body = null;
                boolean ok = response.isSuccessful();
                try (okhttp3.Response closing = response) {
                    if (ok) {
                        body = callback.convertResponse(closing);
                    }
                } catch (Exception e) {
                    ok = false;
                }
                final Response<T> result = new Response<>(ok ? body : null);
                if (ok) {
                    main.post(() -> callback.onSuccess(result));
                } else {
                    main.post(() -> callback.onError(result));
                }
            }
        });
    }
}
