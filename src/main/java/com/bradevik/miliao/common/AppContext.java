/*
 * Publishes the application context statically so code without an activity can show toasts or read
 * preferences; it stays null until onCreate runs.
 */
package com.bradevik.miliao.common;

import android.app.Application;
import android.content.Context;

/**
 * The application. applicationContext is set when the app starts.
 */
public class AppContext extends Application {
    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }
}
