/*
 * Unlike answers wrapped in BaseBean, this type holds code, msg and data itself, with data a plain
 * list of tag strings.
 */
package com.bradevik.miliao.bean.activity;

import java.util.List;

/**
 * The evaluation tags, with the answer's code and msg.
 */
public class WaitBean {
    private int code;
    private String msg;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
