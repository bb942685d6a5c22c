// Stand-in for the OkGo HTTP library's HttpParams: the form fields of a request, in the order put.
package com.lzy.okgo.model;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    /** A second put of the same key replaces its value. */
    public void put(String key, String value, boolean... isReplace) {
        // isReplace is ignored; the library appends a second value when it is false, and skips
        // nulls.
        params.put(key, value);
    }

    public void put(String key, int value, boolean... isReplace) {
        params.put(key, String.valueOf(value));
    }

    /** The fields as an application/x-www-form-urlencoded body, e.g. "id=3&token=ab". */
    public String toFormBody() {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
        }
        return body.toString();
    }
}
