/*
 * Gson fills url and token by name; each stays null when the answer lacks it.
 */
package com.bradevik.miliao.bean.login;

/**
 * An upload token and the url under which uploaded files are served.
 */
public class QNBean {
    private String url;
    private String token;

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
