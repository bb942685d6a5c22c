/*
 * isSuccess tests only the code, so a missing code, read as 0, counts as failure, and data may be
 * null.
 */
package com.bradevik.miliao.common.base;

/**
 * Every backend answer: code 1 on success, msg, and data.
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 1;
    }
}
