package com.tencent.huanji;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Tests wait for a condition, not for a window: the app's background threads may be slow on a
 * loaded machine. The bound only ends a run that would otherwise hang.
 */
public final class TestWait {
    public static final long BOUND_MS = 120000;

    private TestWait() {
    }

    /** Runs the main looper until the condition holds. */
    public static void until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + BOUND_MS;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The next activity the app starts, once it starts one. */
    public static Intent nextStartedActivity() throws Exception {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
