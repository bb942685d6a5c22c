/*
 * One shared Gson instance with default settings, reused by every parse.
 */
package com.bradevik.miliao.common.utils;

import com.google.gson.Gson;

public class GsonHelper {
    public static final Gson gson = new Gson();
}
