/*
 * One chest prize, its name and count; num is 0 when the answer omits it.
 */
package com.bradevik.miliao.bean.activity;

/**
 * An item won from a chest, and how many.
 */
public class OpenPackBean {
    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
