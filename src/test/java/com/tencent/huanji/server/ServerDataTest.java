package com.tencent.huanji.server;

import static org.junit.Assert.assertEquals;

import com.tencent.huanji.protocol.jce.AddCSPToCloudRequest;
import com.tencent.huanji.protocol.jce.ApkFileInfo;
import com.tencent.huanji.protocol.jce.ApkFileInfoV2;
import com.tencent.huanji.protocol.jce.AppDetailParam;
import com.tencent.huanji.protocol.jce.AppRecomCardRequest;
import com.tencent.huanji.protocol.jce.AppRecomCardResponse;
import com.tencent.huanji.protocol.jce.CSPItem;
import com.tencent.huanji.protocol.jce.GetCSPFromCloudRequest;
import com.tencent.huanji.protocol.jce.GetCSPFromCloudResponse;
import com.tencent.huanji.protocol.jce.GetNeedUpDateAppListRequest;
import com.tencent.huanji.protocol.jce.GetNeedUpDateAppListResponse;
import com.tencent.huanji.protocol.jce.InstalledAppItem;
import com.tencent.huanji.protocol.jce.ShortMessage;
import com.tencent.huanji.protocol.jce.SimpleAppInfo;
import com.tencent.huanji.protocol.jce.SyncGetAppDetailRequest;
import com.tencent.huanji.protocol.jce.SyncGetAppDetailResponse;
import com.tencent.huanji.protocol.jce.SyncGetRecyclingPoInfoRequest;
import com.tencent.huanji.protocol.jce.SyncJceCmd;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

/** The local server's handlers, answering from a catalogue, an offer table and the backup store. */
public class ServerDataTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ServerData data;

    @Before
    public void setUp() throws Exception {
        File dir = tmp.getRoot();
        Files.write(new File(dir, "catalogue.txt").toPath(), ("# package name versionCode versionName size md5 category file\n"
                + "com.example.notes\tNotes\t7\t1.7\t10\t0123456789abcdef0123456789abcdef\tTools\tnotes.apk\n"
                + "com.example.chess\tChess\t3\t3.0\t5\tfedcba9876543210fedcba9876543210\tGames\tchess.apk\n").getBytes("UTF-8"));
        Files.write(new File(dir, "notes.apk").toPath(), "0123456789".getBytes("UTF-8"));
        Files.write(new File(dir, "offers.txt").toPath(), "Pixel 9\t1200\tTrade in\tUp to 1200\tFor your old phone\thttps://offers.invalid/p9\n".getBytes("UTF-8"));
        Files.write(new File(dir, "accounts.txt").toPath(), "old-phone\talice\nnew-phone\talice\n".getBytes("UTF-8"));
        data = ServerData.load(dir);
    }

    private static AppDetailParam param(String packageName) {
        AppDetailParam param = new AppDetailParam();
        param.packageName = packageName;
        return param;
    }

    @Test
    public void appDetailsComeFromTheCatalogueAndSkipUnknownPackages() {
        SyncGetAppDetailRequest request = new SyncGetAppDetailRequest();
        request.appReqList = new ArrayList<AppDetailParam>();
        request.appReqList.add(param("com.example.chess"));
        request.appReqList.add(param("com.example.unknown"));
        request.appReqList.add(param("com.example.notes"));
        SyncGetAppDetailResponse response = LocalServer.decode(LocalServer.encode(data.answer(SyncJceCmd.syncGetAppDetail.value(), "g", LocalServer.encode(request))), new SyncGetAppDetailResponse());
        assertEquals(2, response.cardList.size());
        SimpleAppInfo chess = response.cardList.get(0).appInfo;
        assertEquals("Chess", chess.name);
        assertEquals(3, chess.versionCode);
        assertEquals(5, chess.fileSize);
        assertEquals("fedcba9876543210fedcba9876543210", chess.apkDownUrls.get(0).diffApkMd5);
        assertEquals("Notes", response.cardList.get(1).appInfo.name);
    }

    @Test
    public void recommendationsListOnlyAppsThePhoneLacks() {
        AppRecomCardRequest request = new AppRecomCardRequest();
        request.installedApp = new InstalledAppItem();
        request.installedApps = new ArrayList<InstalledAppItem>();
        request.installedApps.add(new InstalledAppItem());
        request.installedApps.get(0).packageName = "com.example.notes";
        request.recommendedApps = new ArrayList<InstalledAppItem>();
        AppRecomCardResponse response = data.recommendCards(request);
        assertEquals(1, response.cards.size());
        assertEquals("com.example.chess", response.cards.get(0).appInfo.packageName);
        assertEquals(0, response.hasNext);
    }

    @Test
    public void updateCheckFindsTheAppWithANewerCatalogueVersion() {
        GetNeedUpDateAppListRequest request = new GetNeedUpDateAppListRequest();
        request.apkFileMap = new HashMap<String, ApkFileInfo>();
        request.apkFileV2Map = new HashMap<String, ApkFileInfoV2>();
        String[][] sent = {{"com.example.notes", "6"}, {"com.example.chess", "3"}, {"com.example.unknown", "1"}};
        for (String[] apk : sent) {
            ApkFileInfoV2 info = new ApkFileInfoV2();
            info.packageName = apk[0];
            info.versionCode = Integer.parseInt(apk[1]);
            request.apkFileV2Map.put(apk[0] + "_key", info);
        }
        GetNeedUpDateAppListResponse response = data.updates(request);
        assertEquals(1, response.packageNames.size());
        assertEquals("com.example.notes", response.packageNames.get(0));
        assertEquals(10, response.resultMap.get("com.example.notes").downUrls.get(0).diffFileSize);
    }

    @Test
    public void recyclingOfferForAModelInTheTableOrNone() {
        SyncGetRecyclingPoInfoRequest request = new SyncGetRecyclingPoInfoRequest();
        request.mode = "Pixel 9";
        assertEquals(1200, data.offer(request).price);
        assertEquals(0, data.offer(request).ret);
        request.mode = "Other";
        assertEquals(ServerData.NO_OFFER, data.offer(request).ret);
    }

    @Test
    public void smsBackedUpOnOnePhoneComeBackOnAnotherOfTheSameAccountPageByPage() {
        AddCSPToCloudRequest backup = new AddCSPToCloudRequest();
        backup.cspType = 1;
        backup.cspMessages = new ArrayList<CSPItem>();
        for (String body : new String[]{"one", "two", "three"}) {
            ShortMessage sms = new ShortMessage();
            sms.body = body;
            backup.cspMessages.add(new CSPItem(1, sms, null, null, null));
        }
        assertEquals(3, data.backUp("old-phone", backup).totalCount);
        GetCSPFromCloudRequest request = new GetCSPFromCloudRequest();
        request.cspType = 1;
        request.pageSize = 2;
        GetCSPFromCloudResponse first = data.restore("new-phone", request);
        assertEquals(2, first.cspMsgList.size());
        assertEquals(1, first.hasNext);
        request.pageContext = first.pageContext;
        GetCSPFromCloudResponse second = data.restore("new-phone", request);
        assertEquals("three", second.cspMsgList.get(0).sm.body);
        assertEquals(0, second.hasNext);
        assertEquals(0, data.restore("stranger", request).cspMsgList.size());
    }

    @Test
    public void apkFilesAreServedByRange() throws Exception {
        LocalServer server = new LocalServer(tmp.newFile(), data);
        int port = server.start(0);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/apk/notes.apk").openConnection();
            c.setRequestProperty("Range", "bytes=4-");
            assertEquals(206, c.getResponseCode());
            InputStream in = c.getInputStream();
            assertEquals("456789", new String(in.readAllBytes(), "UTF-8"));
            assertEquals(404, ((HttpURLConnection) new URL("http://127.0.0.1:" + port + "/apk/offers.txt").openConnection()).getResponseCode());
        } finally {
            server.stop();
        }
    }
}
