/*
 * A global, mutable photo limit, 9 until setSelectMaxPhoto changes it.
 */
package com.bradevik.miliao.textpic;

public class Bimp {
    /** The most photos that may be selected. */
    public static int selectMaxPhoto = 9;

    public static void setSelectMaxPhoto(int max) {
        selectMaxPhoto = max;
    }
}
