/*
 * Both amounts are kept as the text the backend sends, and nothing here parses them.
 */
package com.bradevik.miliao.bean.activity;

/**
 * The user's diamonds (total) and another user's chat price.
 */
public class XinDongBean {
    private String total;
    private String price;

    public String getTotal() {
        return total;
    }

    public String getPrice() {
        return price;
    }
}
