package com.tencent.huanji.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.Message;

import com.tencent.huanji.TestWait;
import com.tencent.downloadsdk.RangeServer;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.db.table.DownloadTable;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.event.listener.UIEventListener;
import com.tencent.huanji.st.model.StatInfo;
import com.tencent.huanji.TestApk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Add, start, events in order, the file, its row, and the installer for the downloaded APK. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadProxyTest {

    @Test
    public void addedTaskDownloadsAndGoesToInstaller() throws Exception {
        File apk = new File(Files.createTempDirectory("apk").toFile(), "demo.apk");
        TestApk.build("com.example.demo", 1, apk);
        RangeServer server = new RangeServer(Files.readAllBytes(apk.toPath()));
        Environment.getDataDirectory().mkdirs(); // always there on a device; the app measures no free space without it
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 900000, 900000);
        AstApp app = (AstApp) RuntimeEnvironment.getApplication();
        awaitProxyInit();
        List<Integer> events = new ArrayList<Integer>();
        UIEventListener recorder = (Message m) -> { if (m.what != 1003) events.add(m.what); };
        for (int id : new int[]{1015, 1008, 1002, 1010, 1006, 1007, 1136}) {
            app.getEventController().addUIEventListener(id, recorder);
        }
        SimpleAppModel model = new SimpleAppModel();
        model.packageName = "com.example.demo";
        model.versionCode = 1;
        model.downloadUrl = server.url("/file");
        DownloadTask task = DownloadTask.create(model, new StatInfo());
        DownloadProxy.getInstance().addTask(task);
        DownloadProxy.getInstance().startDownload(task.taskKey);

        TestWait.until(() -> events.contains(1136));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1015, 1008, 1002, 1010, 1006, 1136), events);
        assertArrayEquals(server.body, Files.readAllBytes(new File(task.filePath).toPath()));
        assertEquals(1, new DownloadTable().loadAll().size());
        assertEquals("application/vnd.android.package-archive", TestWait.nextStartedActivity().getType());
        server.stop();
    }

    /** Start-up runs DownloadInitTask (DownloadProxy.init) on its own thread; the proxy has no queue before. */
    public static void awaitProxyInit() throws InterruptedException {
        long end = System.currentTimeMillis() + TestWait.BOUND_MS;
        while (DownloadProxy.getInstance().taskQueue == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }
}
