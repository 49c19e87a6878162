// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo), written from the app's calls: the reply body as a String.
package com.lzy.okgo.callback;

import java.io.IOException;

public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        return response.body().string();
    }
}
