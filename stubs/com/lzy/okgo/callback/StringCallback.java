// Stand-in for the OkGo HTTP library's StringCallback: gets a request's answer as text.
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(String body) {
        return body;
    }
}
