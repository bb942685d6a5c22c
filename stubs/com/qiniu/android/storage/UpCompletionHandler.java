// Stand-in for the Qiniu upload SDK's UpCompletionHandler: told on the main thread how an upload ended.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    /** response holds "key" when info.isOK(), else it is null. */
    void complete(String key, ResponseInfo info, JSONObject response);
}
