package com.tencent.huanji.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.tencent.huanji.TestWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneStatusReceiverTest {

    @Test
    public void screenOnReachesTheReceiverThread() throws Exception {
        final CountDownLatch handled = new CountDownLatch(1);
        PhoneStatusReceiver receiver = new PhoneStatusReceiver() {
            @Override
            public void handleIntent(Intent intent) {
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    handled.countDown();
                }
            }
        };
        Context context = RuntimeEnvironment.getApplication();
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_ON));

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(handled.await(TestWait.BOUND_MS, TimeUnit.MILLISECONDS));
    }
}
