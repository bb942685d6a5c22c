// Stand-in for the OkGo HTTP library's base Request: a URL and its form fields.
package com.lzy.okgo.request.base;

import com.lzy.okgo.model.HttpParams;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        // Replaces fields; the library merges them.
        this.params = params;
        return (R) this;
    }
}
