// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo), written from the app's calls: the converted reply.
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;

    /** body is null for a failed request. */
    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
