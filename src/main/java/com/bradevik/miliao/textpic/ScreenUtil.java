/*
 * Gives the current display width in pixels, read from the context's resources.
 */
package com.bradevik.miliao.textpic;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenWidthPix(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
