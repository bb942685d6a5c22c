// Stand-in for the OkGo HTTP library's Response: the answer handed to a callback.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    /** body is null when the request failed. */
    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
