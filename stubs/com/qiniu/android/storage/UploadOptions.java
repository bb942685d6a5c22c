// Stand-in for the Qiniu upload SDK's UploadOptions: only the type, as callers pass null.
package com.qiniu.android.storage;

public class UploadOptions {
}
