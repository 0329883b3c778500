package com.tencent.huanji.module;

import static org.junit.Assert.assertEquals;


import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.TestWait;
import com.tencent.huanji.Global;
import com.tencent.huanji.module.callback.CSPCallbackAdapter;
import com.tencent.huanji.module.callback.JceStructCallback;
import com.tencent.huanji.module.callback.NeedUpdateAppListCallback;
import com.tencent.huanji.protocol.PackageBuilder;
import com.tencent.huanji.protocol.jce.AddCSPToCloudRequest;
import com.tencent.huanji.protocol.jce.ApkFileInfoV2;
import com.tencent.huanji.protocol.jce.AppDetailParam;
import com.tencent.huanji.protocol.jce.CSPItem;
import com.tencent.huanji.protocol.jce.GetCSPFromCloudResponse;
import com.tencent.huanji.protocol.jce.GetNeedUpDateAppListResponse;
import com.tencent.huanji.protocol.jce.MultiCmdRequest;
import com.tencent.huanji.protocol.jce.PkgReq;
import com.tencent.huanji.protocol.jce.PkgReqHead;
import com.tencent.huanji.protocol.jce.ReqHead;
import com.tencent.huanji.protocol.jce.Request;
import com.tencent.huanji.protocol.jce.ShortMessage;
import com.tencent.huanji.protocol.jce.SingleCmdRequest;
import com.tencent.huanji.protocol.jce.SyncGetAppDetailResponse;
import com.tencent.huanji.protocol.jce.SyncGetRecyclingPoInfoResponse;
import com.tencent.huanji.protocol.jce.SyncJceCmd;
import com.tencent.huanji.server.AppServer;
import com.tencent.huanji.server.LocalServer;
import com.tencent.huanji.server.ServerData;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/** The server-backed engines through the request pipeline and the local server's data. */
@RunWith(RobolectricTestRunner.class)
public class ServerEnginesTest {
    /** The NAC engines keep the server address they were built with, so every test in the JVM reuses it. */
    private int port;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private LocalServer server;
    private final BlockingQueue<Object[]> replies = new ArrayBlockingQueue<Object[]>(8);

    @Before
    public void setUp() throws Exception {
        File dir = tmp.newFolder();
        Files.write(new File(dir, "catalogue.txt").toPath(), ("com.example.notes\tNotes\t7\t1.7\t10\t0123456789abcdef0123456789abcdef\tTools\tnotes.apk\n"
                + "com.example.chess\tChess\t3\t3.0\t5\tfedcba9876543210fedcba9876543210\tGames\tchess.apk\n").getBytes("UTF-8"));
        Files.write(new File(dir, "offers.txt").toPath(), "Pixel 9\t1200\tTrade in\tUp to 1200\tFor your old phone\thttps://offers.invalid/p9\n".getBytes("UTF-8"));
        Files.write(new File(dir, "accounts.txt").toPath(), ("old-phone\talice\n" + Global.getImei() + "\talice\n").getBytes("UTF-8"));
        server = new LocalServer(tmp.newFile(), ServerData.load(dir));
        port = AppServer.start(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for a reply, running the main looper for the engines that answer on it. */
    private Object[] reply() throws Exception {
        Object[][] reply = new Object[1][];
        TestWait.until(() -> (reply[0] = replies.poll()) != null);
        return reply[0];
    }

    private static AppDetailParam param(String packageName) {
        AppDetailParam param = new AppDetailParam();
        param.packageName = packageName;
        return param;
    }

    @Test
    public void appDetailsOfTwoCataloguePackagesAndOneUnknown() throws Exception {
        AppDetailManager engine = new AppDetailManager();
        engine.register(new JceStructCallback() {
            public void onStructResult(int seq, int errorCode, JceStruct request, JceStruct response) {
                replies.add(new Object[]{errorCode});
            }

            public void onStructResultById(int seq, JceStruct request, JceStruct response) {
                replies.add(new Object[]{0, response});
            }
        });
        ArrayList<AppDetailParam> params = new ArrayList<AppDetailParam>();
        params.add(param("com.example.notes"));
        params.add(param("com.example.unknown"));
        params.add(param("com.example.chess"));
        engine.sendRequest(params);
        SyncGetAppDetailResponse response = (SyncGetAppDetailResponse) reply()[1];
        assertEquals(2, response.cardList.size());
        assertEquals("Notes", response.cardList.get(0).appInfo.name);
        assertEquals(7, response.cardList.get(0).appInfo.versionCode);
        assertEquals("http://127.0.0.1:" + port + "/apk/chess.apk", response.cardList.get(1).appInfo.apkDownUrls.get(0).urlList.get(0));
    }

    @Test
    public void updateCheckFindsTheNewerCatalogueVersion() throws Exception {
        GetNeedUpdateAppListEngine engine = new GetNeedUpdateAppListEngine();
        engine.register(new NeedUpdateAppListCallback() {
            public void onStructPairResult(int seq, int errorCode, JceStruct request, JceStruct response) {
                replies.add(new Object[]{errorCode});
            }

            public void onStructPairResultById(int seq, JceStruct request, JceStruct response) {
                replies.add(new Object[]{0, response});
            }
        });
        HashMap<String, ApkFileInfoV2> apks = new HashMap<String, ApkFileInfoV2>();
        for (String[] apk : new String[][]{{"com.example.notes", "6"}, {"com.example.chess", "3"}}) {
            ApkFileInfoV2 info = new ApkFileInfoV2();
            info.packageName = apk[0];
            info.versionCode = Integer.parseInt(apk[1]);
            apks.put(apk[0], info);
        }
        engine.sendRequest(apks);
        GetNeedUpDateAppListResponse response = (GetNeedUpDateAppListResponse) reply()[1];
        assertEquals(1, response.packageNames.size());
        assertEquals("com.example.notes", response.packageNames.get(0));
    }

    @Test
    public void recyclingOfferForAModelInTheTableAndNoneForAnother() throws Exception {
        GetRecyclingPoInfoEngine engine = new GetRecyclingPoInfoEngine();
        engine.register(new AppListCallback() {
            public void onRequestSucceed(int seq, JceStruct request, JceStruct response) {
                replies.add(new Object[]{0, response});
            }

            public void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
                replies.add(new Object[]{errorCode});
            }
        });
        ShadowBuild.setModel("Pixel 9");
        engine.requestRecyclingPoInfo();
        assertEquals("Up to 1200", ((SyncGetRecyclingPoInfoResponse) reply()[1]).subTitle);
        ShadowBuild.setModel("Other");
        engine.requestRecyclingPoInfo();
        assertEquals(ServerData.NO_OFFER, ((SyncGetRecyclingPoInfoResponse) reply()[1]).ret);
    }

    @Test
    public void smsBackedUpOnTheOldPhoneAreRestoredPageByPage() throws Exception {
        AddCSPToCloudRequest backup = new AddCSPToCloudRequest();
        backup.cspType = 1;
        backup.cspMessages = new ArrayList<CSPItem>();
        for (String body : new String[]{"one", "two", "three"}) {
            ShortMessage sms = new ShortMessage();
            sms.body = body;
            backup.cspMessages.add(new CSPItem(1, sms, null, null, null));
        }
        sendAs("old-phone", SyncJceCmd.addCSPToCloud.value(), backup);

        final CloudCSPEngine engine = new CloudCSPEngine();
        engine.register(new CSPCallbackAdapter() {
            @Override
            public void onGetCSPResponse(int seq, int errorCode, GetCSPFromCloudResponse response) {
                replies.add(new Object[]{errorCode, response});
            }
        });
        ArrayList<String> bodies = new ArrayList<String>();
        byte[] context = null;
        int pages = 0;
        for (int hasNext = 1; hasNext == 1; pages++) {
            engine.requestCspPage(1, 2, context);
            GetCSPFromCloudResponse page = (GetCSPFromCloudResponse) reply()[1];
            for (CSPItem item : page.cspMsgList) {
                bodies.add(item.sm.body);
            }
            context = page.pageContext;
            hasNext = page.hasNext;
        }
        assertEquals(2, pages);
        assertEquals("[one, two, three]", bodies.toString());
    }

    /** A request from another device, sent straight to the server. */
    private void sendAs(String guid, int cmdId, JceStruct body) throws Exception {
        SingleCmdRequest cmd = new SingleCmdRequest();
        cmd.cmdId = cmdId;
        cmd.data = PackageBuilder.encodeStruct(body);
        MultiCmdRequest multi = new MultiCmdRequest();
        multi.requests = new ArrayList<SingleCmdRequest>();
        multi.requests.add(cmd);
        Request request = new Request();
        request.head = new ReqHead();
        request.body = PackageBuilder.encodeStruct(multi);
        PkgReq pkgReq = new PkgReq();
        pkgReq.pkgReqHead = new PkgReqHead();
        pkgReq.pkgReqHead.guid = guid;
        pkgReq.body = PackageBuilder.encodeStruct(request);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/").openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write("YYB\0\0\0\2".getBytes("ISO-8859-1"));
        out.write(PackageBuilder.encodeStruct(pkgReq));
        out.close();
        assertEquals(200, c.getResponseCode());
    }
}
