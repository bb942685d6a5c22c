/*
 * Carries the sign-in view as Gson fills it; sign_coin stays text, and is_reg is an int flag whose
 * values are not checked here.
 */
package com.bradevik.miliao.bean.activity;

import java.util.List;

/**
 * The month's signs, the coins a sign gives, and whether the user is newly registered.
 */
public class SignViewBean {
    private List<SignsEntity> signs;
    private String sign_coin;
    private int is_reg;

    public List<SignsEntity> getSigns() {
        return signs;
    }

    public String getSign_coin() {
        return sign_coin;
    }

    public int getIs_reg() {
        return is_reg;
    }

    /**
     * One sign: its day, as yyyy-MM-dd.
     */
    public static class SignsEntity {
        /**
         * Kept as the String sent; nothing here parses or validates its format.
         */
        private String date;

        public String getDate() {
            return date;
        }
    }
}
