package com.tencent.huanji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.os.Message;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.event.listener.UIEventListener;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.server.AppServer;
import com.tencent.huanji.server.LocalServer;
import com.tencent.huanji.server.ServerData;
import com.tencent.huanji.utils.ApkUtils;
import com.tencent.huanji.TestApk;
import com.tencent.huanji.TestWait;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The install screen after a switch: the received APKs in the grid and "install selected" (both queued, the first installer opens). */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the install case runs first: ApkUtils.cacheDir keeps the first case's external folder, which a later case's FileProvider does not map
public class AppInstallActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        File data = tmp.newFolder();
        Files.write(new File(data, "catalogue.txt").toPath(), ("com.example.notes\tNotes\t7\t1.7\t10\t0123456789abcdef0123456789abcdef\tTools\tnotes.apk\n"
                + "com.example.chess\tChess\t3\t3.0\t5\tfedcba9876543210fedcba9876543210\tGames\tchess.apk\n").getBytes("UTF-8"));
        server = new LocalServer(tmp.newFile(), ServerData.load(data));
        AppServer.start(server);
        Environment.getDataDirectory().mkdirs(); // always there on a device; the app measures no free space without it
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 900000, 900000);
        new File(ApkUtils.cacheDir).mkdirs();
        TestApk.build("com.example.notes", 7, new File(ApkUtils.cacheDir, "com.example.notes.apk"));
        TestApk.build("com.example.chess", 3, new File(ApkUtils.cacheDir, "com.example.chess.apk"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsReceivedApksAndInstallsTheSelected() throws Exception {
        final List<String> queued = new ArrayList<>();
        UIEventListener listener = new UIEventListener() {
            @Override
            public void handleUIEvent(Message msg) {
                queued.add(String.valueOf(msg.obj));
            }
        };
        AstApp.self().getEventController().addUIEventListener(1023, listener);
        AppInstallActivity activity = Robolectric.buildActivity(AppInstallActivity.class, new Intent().putExtra("fromWhich", 0)).setup().get();
        TestWait.until(() -> activity.gridAdapter.getCount() >= 2);
        List<String> listed = new ArrayList<>();
        for (LocalApkInfo info : activity.gridAdapter.getApkList()) {
            listed.add(info.mPackageName);
        }
        assertTrue(listed.toString(), listed.contains("com.example.notes") && listed.contains("com.example.chess"));
        assertEquals(2, activity.gridAdapter.getSelectedCount());

        activity.findViewById(R.id.patchInstallBtn).performClick();
        TestWait.until(() -> queued.size() >= 2);
        assertEquals(2, queued.size());
        assertEquals("application/vnd.android.package-archive", TestWait.nextStartedActivity().getType());
    }

    /** Once closed, the screen is let go: the network monitor it listened to does not keep it. */
    @Test
    public void screenClosedIsNotKeptByNetworkMonitor() throws Exception {
        WeakReference<AppInstallActivity> closed = openAndClose();
        TestWait.until(() -> {
            System.gc();
            return closed.get() == null;
        });
    }

    private static WeakReference<AppInstallActivity> openAndClose() throws Exception {
        ActivityController<AppInstallActivity> controller = Robolectric.buildActivity(AppInstallActivity.class, new Intent().putExtra("fromWhich", 0)).setup();
        TestWait.until(() -> controller.get().gridAdapter.getCount() >= 2);
        controller.pause().stop().destroy();
        return new WeakReference<>(controller.get());
    }
}
