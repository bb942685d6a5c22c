/*
 * Checks the red-packet screen's send against the backend balance: a paid package deducts its
 * price and finishes the screen, and too low a balance opens top-up. tapAndSend waits for the
 * config-driven grid to bind, optionally taps a cell, and sends.
 */
package com.bradevik.miliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bradevik.miliao.view.activity.home.SendRedActivity;
import com.bradevik.miliao.view.activity.user.Top_Uping_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SendRedActivityTest extends AppTestBase {

    /** Opens the screen once its config has loaded, taps cell i of the grid rv (none if i is -1), then 发红包. */
    private SendRedActivity tapAndSend(int rv, int i) throws InterruptedException {
        SendRedActivity a = Robolectric.buildActivity(SendRedActivity.class).setup().get();
        RecyclerView grid = a.findViewById(rv);
        // For i = -1 the wait is for cell 0, which only shows that the config has loaded; nothing
        // is tapped then.
        waitFor(() -> grid.findViewHolderForAdapterPosition(Math.max(i, 0)) != null);
        if (i >= 0) grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        // Idling applies the tap's selection, and lets the debounced send click through.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.sned_tv).performClick();
        return a;
    }

    @Test
    public void sendsChosenCityPackage() throws InterruptedException {
        // 60 minus the 50元 city package leaves the balance of 10 checked below.
        server.giveBalance(TOKEN, 60);
        SendRedActivity a = tapAndSend(R.id.city_rv, 0); // 50元, not the default 5元 base package
        waitFor(a::isFinishing);
        assertEquals("红包已发送", ShadowToast.getTextOfLatestToast());
        assertEquals(10, server.balance(TOKEN), 0.001);
    }

    @Test
    public void tooLowBalanceOpensTopUp() throws InterruptedException {
        // Both the untapped default and the tapped 5元 cell cost more than the seeded balance of 0.
        for (int i : new int[] {-1, 0}) { // the default 5元 package untapped, or tapped, with the new user's 0
            SendRedActivity a = tapAndSend(R.id.send_red_rv, i);
            assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
            assertEquals(Top_Uping_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertFalse(a.isFinishing());
        }
        // Neither refused send took anything from the balance.
        assertEquals(0, server.balance(TOKEN), 0.001);
    }
}
