// Stand-in for the OkGo HTTP library's callback base: turns the answer's text into T and is told how a request went, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {
    /**
     * Gets body text here; the library passes an OkHttp response.
     */
    public abstract T convertResponse(String body);

    /** Called first, on the thread that executes the request. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    /** Called instead of onSuccess when there is no connection or the answer is an HTTP error. */
    public void onError(Response<T> response) {
    }
}
