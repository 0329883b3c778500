package com.tencent.huanji.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.huanji.TestWait;
import com.tencent.huanji.Global;
import com.tencent.huanji.module.callback.ResultCallback;
import com.tencent.huanji.protocol.jce.StatReportItem;
import com.tencent.huanji.server.AppServer;
import com.tencent.huanji.server.LocalServer;
import com.tencent.huanji.st.STEngine;
import com.tencent.huanji.ticket.TicketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** A stat report through STEngine, the secure request pipeline and the local server. */
@RunWith(RobolectricTestRunner.class)
public class RequestPipelineTest {
    /** The NAC engines keep the server address they were built with, so every test in the JVM reuses it. */
    private int port;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private LocalServer server;
    private File log;
    private final BlockingQueue<Integer> codes = new ArrayBlockingQueue<Integer>(4);
    private STEngine engine = new STEngine();

    @Before
    public void setUp() throws Exception {
        log = tmp.newFile();
        server = new LocalServer(log);
        port = AppServer.start(server);
        engine.register(new ResultCallback() {
            @Override
            public void onResult(int seq, int code) {
                codes.add(code);
            }
        });
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private int report() throws InterruptedException {
        ArrayList<StatReportItem> items = new ArrayList<StatReportItem>();
        StatReportItem item = new StatReportItem();
        item.itemType = 6;
        item.content = new byte[]{1, 2};
        items.add(item);
        engine.sendReportRequest(items);
        Integer code = codes.poll(TestWait.BOUND_MS, TimeUnit.MILLISECONDS);
        return code == null ? Integer.MIN_VALUE : code;
    }

    @Test
    public void authsFirstThenReusesTicket() throws Exception {
        assertEquals(0, report());
        assertEquals(0, report());
        assertEquals(1, server.authRequestCount());
        assertEquals(2, Files.readAllLines(log.toPath()).size());
        assertArrayEquals(server.ticketFor(Global.getImei()).value, TicketManager.getInstance().getTicket().value);
    }

    @Test
    public void serverDownGivesTransportError() throws Exception {
        server.stop();
        server = null;
        int code = report();
        assertTrue("code " + code, code <= -820 && code >= -827);
    }
}
