/*
 * Opens the send-order screen and checks that the sex choices keep a single selection and that the
 * title back button finishes it. tap clicks and then idles the looper, so successive debounced
 * clicks are not swallowed.
 */
package com.bradevik.miliao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bradevik.miliao.view.activity.home.SendOrder_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SendOrderActivityTest extends AppTestBase {

    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced clicks through again
    }

    @Test
    public void bindsSelectsOneSexAndCloses() {
        SendOrder_Activity a = Robolectric.buildActivity(SendOrder_Activity.class).setup().get();
        View all = a.findViewById(R.id.all_sex_tv), man = a.findViewById(R.id.man_tv), woman = a.findViewById(R.id.woman_tv);
        // Tapping "all" first and then "man" shows that the later choice clears the earlier one.
        tap(all);
        tap(man);
        assertTrue(man.isSelected());
        assertFalse(all.isSelected());
        assertFalse(woman.isSelected());
        // The left icon in the included title bar finishes the activity.
        tap(a.findViewById(R.id.activity_title_include_left_iv));
        assertTrue(a.isFinishing());
    }
}
