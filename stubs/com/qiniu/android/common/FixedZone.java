// Stand-in for the Qiniu upload SDK's FixedZone: the upload address, here the backend stand-in's upload path.
package com.qiniu.android.common;

public class FixedZone {
    /** Read from the app's host setting, like the app's own URLs. */
    public static final FixedZone zone0 = new FixedZone(System.getProperty("miliao.host", "http://localhost:8080/") + "qiniu/upload");

    private final String upHost;

    public FixedZone(String upHost) {
        this.upHost = upHost;
    }

    public String getUpHost() {
        return upHost;
    }
}
