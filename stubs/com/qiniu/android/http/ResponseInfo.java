// Stand-in for the Qiniu upload SDK's ResponseInfo: how an upload ended.
package com.qiniu.android.http;

public class ResponseInfo {
    /** The HTTP status, or -1 when no answer came (missing file, no connection). */
    private final int statusCode;
    private final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        // Status alone decides; the library also needs no error.
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status " + statusCode + ", error " + error + "}";
    }
}
