/*
 * Keeps at most one loading dialog in a static field, so any screen can stop a dialog that another
 * call started; toasts use the application context.
 */
package com.bradevik.miliao.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bradevik.miliao.common.AppContext;

public class UIhelper {
    private static Dialog loadingDialog;

    /**
     * One loading dialog at a time: a new one replaces the one still showing.
     */
    public static void showLoadingDialog(Context context) {
        stopLoadingDialog();
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(new ProgressBar(context));
        loadingDialog.show();
    }

    public static void stopLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so the old dialog and its context are no
        // longer held.
        loadingDialog = null;
    }

    public static void ToastMessage(String msg) {
        // Needs AppContext.onCreate to have run first, or the context is null.
        Toast.makeText(AppContext.applicationContext, msg, Toast.LENGTH_SHORT).show();
    }
}
