package com.tencent.huanji.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import com.tencent.huanji.TestWait;
import com.tencent.huanji.module.timer.TimerJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduleJobReceiverTest {

    public static final CountDownLatch RAN = new CountDownLatch(1);

    public static class CountingJob implements TimerJob {
        public int getJobId() { return 42; }
        public boolean isEnabled() { return true; }
        public void execute() { RAN.countDown(); }
    }

    @Test
    public void firedAlarmRunsItsJob() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.ELAPSED_REALTIME, 1000L,
                ScheduleJobReceiver.getPendingIntent(context, new CountingJob(), PendingIntent.FLAG_UPDATE_CURRENT));

        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(RAN.await(TestWait.BOUND_MS, TimeUnit.MILLISECONDS));
    }
}
