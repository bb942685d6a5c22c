/*
 * Holds the sensitive word list; rows stays null when the answer lacks it.
 */
package com.bradevik.miliao.bean;

import java.util.List;

/**
 * The sensitive words.
 */
public class SensitiveBean {
    private List<String> rows;

    public List<String> getRows() {
        return rows;
    }
}
