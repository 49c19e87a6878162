// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo), written from the app's calls: what a request reports to.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** convertResponse runs on OkHttp's thread; onSuccess and onError on the main thread. */
public interface Callback<T> {

    T convertResponse(okhttp3.Response response) throws Exception;

    void onSuccess(Response<T> response);

    /** An HTTP error status, an IOException or a failed conversion. */
    default void onError(Response<T> response) {
    }
}
