package com.tencent.huanji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.tencent.huanji.TestWait;
import com.tencent.downloadsdk.RangeServer;
import com.tencent.huanji.R;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.st.model.StatInfo;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.TestApk;
import com.tencent.huanji.download.DownloadProxyTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * The download screen over two tasks: one running against a slow loopback server, one finished
 * whose file is there.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadActivityTest {
    private RangeServer server;
    private DownloadTask running;
    private DownloadTask done;
    private DownloadActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new RangeServer();
        server.chunkDelay = 100;
        DownloadProxyTest.awaitProxyInit();
        running = DownloadTask.create(model("com.example.running", server.url("/file")), new StatInfo());
        DownloadProxy.getInstance().addTask(running);
        DownloadProxy.getInstance().startDownload(running.taskKey);
        TestWait.until(() -> running.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING);

        done = DownloadTask.create(model("com.example.done", null), new StatInfo());
        done.filePath = StorageUtils.getDownloadDir() + "/" + done.fileName;
        TestApk.build("com.example.done", 1, new File(done.filePath));
        Environment.getDataDirectory().mkdirs(); // always there on a device; the app measures no free space without it
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 900000, 900000);
        done.downloadState = SimpleDownloadInfo.DownloadState.SUCC;
        DownloadProxy.getInstance().addTask(done);
        activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static SimpleAppModel model(String packageName, String url) {
        SimpleAppModel model = new SimpleAppModel();
        model.packageName = packageName;
        model.appName = packageName;
        model.versionCode = 1;
        model.downloadUrl = url;
        return model;
    }

    /** The task's row in the group, or null. */
    private View row(int group, DownloadTask task) {
        for (int i = 0; i < activity.adapter.getChildrenCount(group); i++) {
            if (activity.adapter.getChild(group, i).appInfo == task) {
                return activity.adapter.getChildView(group, i, false, null, activity.listView);
            }
        }
        return null;
    }

    /**
     * One test for the four jobs: the download singletons keep a background looper that
     * Robolectric quits at the end of each test.
     */
    @Test
    public void listsPausesInstallsAndDeletes() throws Exception {
        assertNotNull(row(0, running));
        assertNotNull(row(1, done));

        row(0, running).findViewById(R.id.item_btn).performClick();
        TestWait.until(() -> running.downloadState == SimpleDownloadInfo.DownloadState.PAUSED);

        row(1, done).findViewById(R.id.item_btn).performClick();
        TestWait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());

        row(1, done).findViewById(R.id.item_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dtb_btn_right).performClick();
        TestWait.until(() -> row(1, done) == null);
        assertNull(DownloadProxy.getInstance().getTask(done.taskKey));
        assertFalse(new File(done.filePath).exists());
    }
}
