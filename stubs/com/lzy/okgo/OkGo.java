// Stand-in for the OkGo HTTP library: OkGo.<String>post(url) starts a form POST request.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
