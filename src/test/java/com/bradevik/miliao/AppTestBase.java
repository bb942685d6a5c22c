/*
 * Gives every app test a freshly seeded test backend and a signed-in preference store before it
 * runs, and drains the main looper before stopping the backend afterwards. The port is shared
 * across tests through a static field, and the host property is rewritten from it on each start.
 * Tests block on asynchronous app work with waitFor, which advances the Robolectric main looper
 * until a condition holds or ten seconds pass.
 */
package com.bradevik.miliao;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bradevik.miliao.common.AppContext;
import com.bradevik.miliao.utils.Tools;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/**
 * Starts the backend stand-in afresh from its seed for each test (on the same port all run long,
 * since the app reads its host setting once), and signs in as seed user 10000001.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Tests also pass this token to backend lookups such as feedbacks and balance, so that they
     * read the records of the signed-in user.
     */
    public static final String TOKEN = "10000001a1b2c3d4";
    /**
     * Zero until the first test starts the backend; every later start passes the port that getPort
     * reported the first time.
     */
    private static int port;
    protected static BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start(port);
        port = server.getPort();
        // The host ends in a slash; it carries the loopback address and the port the backend is
        // now listening on.
        System.setProperty("miliao.host", "http://127.0.0.1:" + port + "/");
        // "0" marks the user as a non-member; tests that need another membership call signIn
        // again.
        signIn(TOKEN, "0");
    }

    @After
    public void stopBackend() {
        // Runs what is still posted, such as ButterKnife re-enabling its (static) click debounce.
        shadowOf(Looper.getMainLooper()).idle();
        // Stopping only after the idle lets work still queued on the looper finish while the
        // backend can answer.
        server.stop();
    }

    protected static void signIn(String token, String isMember) {
        // commit writes synchronously, so an activity or popup built right after this call already
        // sees the new values.
        AppContext.applicationContext.getSharedPreferences(Tools.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("nick_name", "小明").putString("is_member", isMember).commit();
    }

    /** Runs the main looper until the condition holds (requests answer on the main thread). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop idles the looper and sleeps 20 ms between checks, so responses from the
        // backend's threads get time to be posted.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle and check after the loop, so a condition met by the final posted work
        // still counts as success.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
