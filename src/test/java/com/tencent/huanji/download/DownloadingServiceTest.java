package com.tencent.huanji.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.tencent.huanji.TestWait;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.download.manager.DownloadProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadingServiceTest {

    // App start-up starts WiseDownloadService from another thread: let it, then forget it.
    @Before
    public void waitForStartup() throws Exception {
        TestWait.until(AstApp::isStartupDone);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
    }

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

    @Test
    public void runningDownloadKeepsTheNotificationUntilItStops() {
        DownloadTask task = new DownloadTask();
        task.taskKey = "com.example.run";
        task.appName = "Run";
        DownloadProxy proxy = DownloadProxy.getInstance();
        proxy.addTask(task);
        task.downloadState = SimpleDownloadInfo.DownloadState.DOWNLOADING;
        DownloadProxy.notifyStateChanged(proxy, task, task.downloadState);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadingService.class.getName(), started.getComponent().getClassName());
        assertEquals("Run", started.getStringExtra("content"));

        task.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
        DownloadProxy.notifyStateChanged(proxy, task, task.downloadState);
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(DownloadingService.class.getName(), stopped.getComponent().getClassName());
    }
}
