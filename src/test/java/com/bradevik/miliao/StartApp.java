/*
 * Sizes the window to exactly 480 by 2400 pixels and waits until the invite_no_layout view is GONE
 * before laying it out. It then walks the view tree depth first, in child order, and prints the
 * text of each visible, non-empty TextView.
 */
package com.bradevik.miliao;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradevik.miliao.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command's host (README): starts the backend stand-in, signs in as its seed user, launches
 * the launcher activity under Robolectric and prints what its screen shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        waitFor(() -> activity.findViewById(R.id.invite_no_layout).getVisibility() == View.GONE);
        root.layout(0, 0, 480, 2400);
        print(root);
    }

    private static void print(View view) {
        // A view that is not VISIBLE stops the walk for its whole subtree, so text inside hidden
        // containers is never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
