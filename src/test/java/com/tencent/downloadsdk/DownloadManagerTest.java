package com.tencent.downloadsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.tencent.huanji.TestWait;
import com.tencent.downloadsdk.helper.SDKDBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {
    private RangeServer server;
    private File dir;
    private final BlockingQueue<String> events = new ArrayBlockingQueue<String>(1000);

    @Before
    public void setUp() throws Exception {
        server = new RangeServer();
        dir = Files.createTempDirectory("dl").toFile();
        DownloadManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DownloadTask task(String path) {
        DownloadTask task = new DownloadTask(1, "pkg" + path, 0, 0, dir.getPath(), "a.apk",
                Collections.singletonList(server.url(path)));
        task.addListener(new DownloadEventListener() {
            public void onStarted(int t, String n) { events.add("started"); }
            public void onFailed(int t, String n, int code, byte[] e, String p) { events.add("failed " + code); }
            public void onProgress(int t, String n, long total, long received, double kbs) { }
            public void onDetected(int t, String n, long len, String p, String md5) { events.add("detected " + len); }
            public void onRemoved(int t, String n, String p) { events.add("removed"); }
            public void onCompleted(int t, String n, String p, String md5) { events.add("completed"); }
            public void onPaused(int t, String n) { events.add("paused"); }
            public void onReport(int t, String n, String msg) { }
        });
        return task;
    }

    private String next() throws InterruptedException {
        String e = events.poll(TestWait.BOUND_MS, TimeUnit.MILLISECONDS);
        return e == null ? "timeout" : e;
    }

    @Test
    public void pausedDownloadResumesWithRangeAndCompletes() throws Exception {
        server.stallAt = 64 * 1024;
        DownloadTask task = task("/file");
        assertTrue(DownloadManager.getInstance().startTask(task));
        assertEquals("started", next());
        assertEquals("detected " + server.body.length, next());
        File temp = new File(dir, "a.apk.yyb");
        while (temp.length() < server.stallAt) Thread.sleep(20);
        DownloadManager.getInstance().pauseTask(1, task.taskName);
        assertEquals("paused", next());
        long partial = temp.length();
        server.stallAt = -1;
        server.release.countDown();

        assertTrue(DownloadManager.getInstance().startTask(task));
        assertEquals("started", next());
        assertEquals("detected " + server.body.length, next());
        assertEquals("completed", next());
        assertEquals("bytes=" + partial + "-", server.ranges.get(1));
        assertArrayEquals(server.body, Files.readAllBytes(new File(dir, "a.apk").toPath()));
        assertTrue(!temp.exists());
        Cursor c = SDKDBHelper.getDBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select total_length, received_length from tbl_download where id=?", new String[]{task.taskName});
        assertTrue(c.moveToFirst());
        assertEquals(server.body.length, c.getLong(0));
        assertEquals(server.body.length, c.getLong(1));
        c.close();
    }

    @Test
    public void notFoundFailsWithItsCode() throws Exception {
        DownloadManager.getInstance().startTask(task("/missing"));
        assertEquals("started", next());
        assertEquals("failed 404", next());
    }
}
