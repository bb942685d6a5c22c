/*
 * Base for the app's screens: a subclass supplies a layout id and an initData body, and may call
 * darkImmerseFontColor.
 */
package com.bradevik.miliao.common.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout from addContentView(), binds it with its *_ViewBinding, then calls initData().
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks the annotated views up in
        // it. initData runs last so every bound field is already set.
        setContentView(addContentView());
        ButterKnife.bind(this);
        initData();
    }

    public abstract int addContentView();

    public abstract void initData();

    /**
     * A see-through status bar with dark icons.
     */
    public void darkImmerseFontColor() {
        // Both window flag changes are needed for the transparent colour to show; the two
        // visibility flags let content run under the bar and darken its icons.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
