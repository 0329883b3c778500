package com.tencent.huanji.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.tencent.huanji.TestWait;
import com.tencent.huanji.db.table.BlobBatch;
import com.tencent.huanji.db.table.InstallDataTable;
import com.tencent.huanji.db.table.StDataTable;
import com.tencent.huanji.protocol.jce.StatAppInstall;
import com.tencent.huanji.protocol.jce.StatUserAction;
import com.tencent.huanji.server.AppServer;
import com.tencent.huanji.server.LocalServer;
import com.tencent.huanji.st.business.PageStatManager;
import com.tencent.huanji.st.business.StatReporter;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.JceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/** Page and click stats kept in the stat database, then uploaded by STManager to the local server. */
@RunWith(RobolectricTestRunner.class)
public class PageStatTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void keptPageAndClickStatsAreUploadedAndTheirRowsDropped() throws Exception {
        File log = tmp.newFile();
        LocalServer server = new LocalServer(log);
        AppServer.start(server);
        try {
            PageStatManager manager = new PageStatManager();
            STManager.getInstance().registerManager(PageStatManager.TYPE, manager);
            manager.report(new STInfoV2(2000, "03_001", 2000, "-1", 100));
            manager.report(new STInfoV2(2000, "03_002", 2000, "-1", 200));
            manager.flush();
            assertEquals(Collections.singletonList(6), StDataTable.getInstance().queryDistinctTypes());

            STManager.getInstance().reportLocalLogs(true);
            long end = System.currentTimeMillis() + TestWait.BOUND_MS;
            while (!StDataTable.getInstance().queryDistinctTypes().isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }

            assertTrue(StDataTable.getInstance().queryDistinctTypes().isEmpty());
            List<String> lines = Files.readAllLines(log.toPath());
            assertEquals(1, lines.size());
            String[] fields = lines.get(0).split("\t");
            assertEquals("6", fields[2]);
            ByteBuffer batch = ByteBuffer.wrap(Base64.getDecoder().decode(fields[4]));
            List<Integer> actions = new ArrayList<Integer>();
            while (batch.hasRemaining()) {
                byte[] record = new byte[batch.getInt()];
                batch.get(record);
                actions.add(JceUtils.decode(record, StatUserAction.class).actionType);
            }
            assertEquals(List.of(100, 200), actions);
        } finally {
            server.stop();
        }
    }

    @Test
    public void uploadFailureKeepsEveryInstallReportForLater() throws Exception {
        // started and stopped on the app's port, so nothing listens there: the upload fails
        LocalServer server = new LocalServer(tmp.newFile());
        AppServer.start(server);
        server.stop();
        StatReporter.getInstance().report("com.example.one", 1, (byte) 0);
        StatReporter.getInstance().report("com.example.two", 2, (byte) 0);
        ContentValues started = new ContentValues();
        started.put("install_time", System.currentTimeMillis() - 200 * 1000L);
        InstallDataTable.getInstance().getHelper().getWritableDatabaseWrapper()
                .update(InstallDataTable.getInstance().tableName(), started, null, null);

        STManager.getInstance().reportInstallLogs();
        TestWait.until(() -> StDataTable.getInstance().queryDistinctTypes().contains(5)
                && STManager.getInstance().pendingReports.isEmpty());

        BlobBatch rows = StDataTable.getInstance().queryDataByType((byte) 5, 10);
        StDataTable.getInstance().deleteByIds(rows.ids);
        List<String> kept = new ArrayList<String>();
        for (byte[] record : rows.blobs) {
            kept.add(JceUtils.decode(record, StatAppInstall.class).packageName);
        }
        assertEquals(List.of("com.example.one", "com.example.two"), kept);
    }
}
