package com.tencent.huanji.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pending: onStartCommand builds the notification with AstApp.getInstance(). */
@RunWith(RobolectricTestRunner.class)
public class DownloadingServiceTest {

    @Test
    public void launchShowsTheDownloadNotification() {
        Context context = RuntimeEnvironment.getApplication();
        DownloadingService.launch(context, "Downloading", "app.apk");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        DownloadingService service = Robolectric.buildService(DownloadingService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Downloading", notification.extras.getString(Notification.EXTRA_TITLE));
    }
}
