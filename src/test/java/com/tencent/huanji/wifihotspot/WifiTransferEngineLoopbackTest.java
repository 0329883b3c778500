package com.tencent.huanji.wifihotspot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;
import android.provider.CallLog;
import android.os.Environment;
import android.os.Looper;

import com.tencent.huanji.TestWait;
import com.tencent.huanji.R;
import com.tencent.huanji.TestApk;
import com.tencent.huanji.activity.AppInstallActivity;
import com.tencent.huanji.activity.SelectItemsActivity;
import com.tencent.huanji.activity.TransferActivity;
import com.tencent.huanji.calllog.CallLogManager;
import com.tencent.huanji.datatransfer.BackupBinder;
import com.tencent.huanji.datatransfer.BackupService;
import com.tencent.huanji.datatransfer.RestoreCallback;
import com.tencent.huanji.datatransfer.RestoreListener;
import com.tencent.huanji.datatransfer.RestoreService;
import com.tencent.huanji.datatransfer.SendRestorePipelineTest;
import com.tencent.huanji.localres.ApkManager;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.switchphone.SwitchStateListener;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;
import com.tencent.huanji.wifihotspot.wifisocket.jce.UserInfo;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketPacket;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.IntFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Server (new phone) and client (old phone) engines talk over 127.0.0.1 in one process (app: AstApp). */
@RunWith(RobolectricTestRunner.class)
public class WifiTransferEngineLoopbackTest {

    /** The app's own listener answers file asks on the server when a test sets it. */
    private static WifiTransferCallback asks;

    /** Records every callback as {name, args...}; joins are accepted as SwitchEventListener does. */
    private static WifiTransferCallback recorder(List<Object[]> calls, WifiTransferEngine[] self) {
        return (WifiTransferCallback) Proxy.newProxyInstance(WifiTransferCallback.class.getClassLoader(),
                new Class<?>[]{WifiTransferCallback.class}, (proxy, m, args) -> {
                    Object[] call = new Object[(args == null ? 0 : args.length) + 1];
                    call[0] = m.getName();
                    if (args != null) System.arraycopy(args, 0, call, 1, args.length);
                    calls.add(call);
                    if (m.getName().equals("onUserJoined")) self[0].notifyUserJoin((UserInfo) args[0]);
                    if (m.getName().equals("startTransfer") && asks != null) return m.invoke(asks, args);
                    return m.getReturnType() == byte.class ? (byte) 1 : null;
                });
    }

    private static Object[] find(List<Object[]> calls, String name) {
        for (Object[] c : calls) if (c[0].equals(name)) return c;
        return null;
    }

    private void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + TestWait.BOUND_MS;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + names(serverCalls) + names(clientCalls));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static String names(List<Object[]> calls) {
        StringBuilder b = new StringBuilder();
        for (Object[] c : calls) b.append(' ').append(java.util.Arrays.toString(c));
        return "\n" + b;
    }

    private final List<Object[]> serverCalls = new CopyOnWriteArrayList<>();
    private final List<Object[]> clientCalls = new CopyOnWriteArrayList<>();
    private WifiTransferEngine server, client;
    private String serverId;

    @Before
    public void connect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SwitchPhoneManager.getInstance(app).saveSsid("yyb-huanji-bcde-Pixel"); // connect code 1234
        WifiTransferEngine[] s = new WifiTransferEngine[1], c = new WifiTransferEngine[1];
        server = s[0] = new WifiTransferEngine(app);
        server.role = WifiTransferEngine.EWifiTransferRole.EWifiTransferServer;
        server.setListener(recorder(serverCalls, s));
        new WifiConnectListener(server).onStateChanged(null, true);
        await("server socket", () -> find(serverCalls, "onServerStateChanged") != null);
        client = c[0] = new WifiTransferEngine(app);
        client.setListener(recorder(clientCalls, c));
        new WifiConnectListener(client).onConnectResult(null, "127.0.0.1", true);
        await("hello", () -> find(clientCalls, "onFileReceived") != null);
        serverId = (String) find(clientCalls, "onFileReceived")[2];
        assertEquals(server.getLocalId(), serverId);
    }

    @After
    public void release() {
        asks = null;
        client.release();
        server.release();
    }

    private UserInfo login() throws InterruptedException {
        client.disconnectUser(serverId);
        await("ack", () -> find(clientCalls, "onUserConnectionChanged") != null);
        assertEquals(true, find(clientCalls, "onUserConnectionChanged")[1]);
        await("user list", () -> find(serverCalls, "onUserListUpdated") != null);
        return (UserInfo) find(clientCalls, "onUserConnectionChanged")[2];
    }

    @Test
    public void loginWithConnectCodeAddsTheClient() throws Exception {
        UserInfo peer = login();
        assertEquals(serverId, peer.userId);
        assertEquals(client.getLocalId(), server.getUserInfo(client.getLocalId()).userId);
    }

    @Test
    public void wrongConnectCodeIsRejected() throws Exception {
        UserInfo login = new UserInfo();
        login.optionType = 1;
        login.userId = client.getLocalId();
        login.userServerNumber = "4321";
        client.sendDataTo(new WifiSocketPacket(login), serverId);
        await("reject", () -> find(clientCalls, "onUserConnectionChanged") != null);
        assertEquals(false, find(clientCalls, "onUserConnectionChanged")[1]);
        assertTrue(find(serverCalls, "onUserJoined") == null);
    }

    @Test
    public void longItemListLargerThanFreeSpaceIsAnsweredNoSpace() throws Exception {
        SwitchItem videos = new SwitchItem();
        videos.optionType = 2048;
        videos.totalSize = Long.MAX_VALUE / 2;
        videos.paramList = new ArrayList<>(Collections.nCopies(1000, "/sdcard/DCIM/Camera/VID_20240101_000000.mp4"));
        client.sendSwitchRequest(login(), new ArrayList<>(List.of(videos)));
        await("no space", () -> find(clientCalls, "onUserStatus") != null);
        assertEquals(false, find(clientCalls, "onUserStatus")[2]);
        assertTrue(find(serverCalls, "onSwitchListReceived") == null);
    }

    @Test
    public void sentFileIsStoredWithTheSameBytes() throws Exception {
        login();
        byte[] bytes = new byte[300_000];
        new Random(7).nextBytes(bytes);
        File src = File.createTempFile("photo", ".jpg");
        Files.write(src.toPath(), bytes);
        client.sendRequest(src.getAbsolutePath(), src.getName(), (byte) 6, serverId, 32);
        await("file", () -> find(serverCalls, "onRequestReceived") != null);

        File saved = new File((String) find(serverCalls, "onRequestReceived")[2]);
        assertEquals(new File(StorageUtils.getMediaDir("switchphone"), src.getName()), saved);
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void secondSendOfTheSameFileIsAnsweredAlreadyThere() throws Exception {
        Field listener = SwitchPhoneManager.class.getDeclaredField("eventListener");
        listener.setAccessible(true);
        asks = (WifiTransferCallback) listener.get(SwitchPhoneManager.getInstance(RuntimeEnvironment.getApplication()));
        login();
        File src = File.createTempFile("again", ".jpg");
        Files.write(src.toPath(), new byte[]{1, 2, 3});
        client.sendRequest(src.getAbsolutePath(), src.getName(), (byte) 6, serverId, 32);
        await("file", () -> find(serverCalls, "onRequestReceived") != null);
        client.sendRequest(src.getAbsolutePath(), src.getName(), (byte) 6, serverId, 32);
        await("already there", () -> clientCalls.stream().anyMatch(c -> c[0].equals("onSwitchResult") && c[5].equals((byte) 4)));
    }

    @Test
    public void callLogSentByTheBackupServiceIsRestoredOnTheOtherSide() throws Exception {
        login();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
        SendRestorePipelineTest.FakeCallLogProvider calls = Robolectric.setupContentProvider(SendRestorePipelineTest.FakeCallLogProvider.class, CallLog.AUTHORITY);
        for (int i = 0; i < 3; i++) {
            calls.add("1380000000" + i, i + 1, 1000L * (i + 1), 10 * i);
        }
        String before = calls.dump();
        BackupBinder backup = (BackupBinder) Robolectric.buildService(BackupService.class).create().get().onBind(null);
        backup.startBackup(new ArrayList<>(List.of(1024)));
        assertTrue(backup.startWifiTransfer(client, serverId, null));
        await("call log file", () -> find(serverCalls, "onRequestReceived") != null);

        // new phone: nothing of the old side is left but the received file
        calls.delete(CallLog.Calls.CONTENT_URI, null, null);
        new File(CallLogManager.getInstance().getJceCachePath()).delete();
        RestoreListener restore = (RestoreListener) Robolectric.buildService(RestoreService.class).create().get().onBind(null);
        List<Object[]> restoreCalls = new CopyOnWriteArrayList<>();
        restore.setCallback((RestoreCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{RestoreCallback.class},
                (proxy, m, args) -> restoreCalls.add(new Object[]{m.getName()})));
        restore.addEntries(1024, new ArrayList<>(List.of((String) find(serverCalls, "onRequestReceived")[2])));
        restore.startRestore();
        await("restore", () -> find(restoreCalls, "onRestoreQueueEmpty") != null);
        assertEquals(before, calls.dump());
    }

    @Test
    public void contactsAndAnAppChosenOnTheOldPhoneArriveWithTheApkAndItsSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Environment.getDataDirectory().mkdirs(); // always there on a device; the new phone refuses the list without its free space
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        SendRestorePipelineTest.FakeContactsProvider contacts = Robolectric.setupContentProvider(SendRestorePipelineTest.FakeContactsProvider.class, ContactsContract.AUTHORITY);
        contacts.add("Alice", "13800000001", "alice@example.com");
        contacts.add("Bob", "13800000002", "bob@example.com");
        File apk = new File(Files.createTempDirectory("app").toFile(), "notes.apk");
        TestApk.build("com.example.notes", 7, apk);
        PackageInfo notes = app.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        notes.applicationInfo.sourceDir = notes.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(notes);
        ReflectionHelpers.setStaticField(ApkManager.class, "sInstance", null); // its app list is loaded anew, as at a start with the app there
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BackupService.class),
                new ComponentName(app, BackupService.class), Robolectric.buildService(BackupService.class).create().get().onBind(null));

        // old phone: the choose-data screen opens first (a first screen start holds the main looper, which the heartbeats
        // need, for seconds), the phone joins as the scan screen would, then contacts and the app are picked and sent
        SelectItemsActivity choose = Robolectric.buildActivity(SelectItemsActivity.class, new Intent().putExtra("phone_type_key", 2)).setup().get();
        SwitchPhoneManager manager = SwitchPhoneManager.getInstance(app);
        manager.setStateListener((SwitchStateListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SwitchStateListener.class}, (p, m, a) -> {
            if (m.getName().equals("onPairFailed")) manager.connectPeer((String) a[1]);
            if (m.getName().equals("onUserAdded")) manager.setUserInfo((UserInfo) a[0]);
            return null;
        }));
        manager.prepare();
        client.release(); // the old phone is the manager's engine
        client = ReflectionHelpers.getField(manager, "wifiEngine");
        new WifiConnectListener(client).onConnectResult(null, "127.0.0.1", true);
        await("login", () -> ReflectionHelpers.getField(manager, "targetUser") != null);
        ListView list = (ListView) choose.findViewById(R.id.listview);
        IntFunction<String> count = row -> ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.select_count)).getText().toString();
        await("counts", () -> count.apply(0).equals("0/2") && count.apply(6).equals("0/1"));
        list.getAdapter().getView(0, null, list).performClick();
        list.getAdapter().getView(6, null, list).performClick();
        await("contacts picked", () -> count.apply(0).equals("2/2"));
        choose.findViewById(R.id.footerview).findViewById(R.id.footer).performClick();
        Robolectric.buildActivity(TransferActivity.class, shadowOf(choose).getNextStartedActivity()).setup();

        // new phone: the announced app item, the APK itself, and the install screen
        await("apk", () -> serverCalls.stream().anyMatch(c -> c[0].equals("onRequestReceived") && ((String) c[2]).endsWith(".apk")));
        SwitchItem announced = ((ArrayList<SwitchItem>) find(serverCalls, "onSwitchListReceived")[1]).stream().filter(i -> i.optionType == 16).findFirst().get();
        assertEquals(apk.length(), announced.totalSize);
        File saved = new File(StorageUtils.getApkDir(), apk.getName());
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(saved.toPath()));
        shadowOf(app.getPackageManager()).deletePackage(notes.packageName); // the new phone lacks the app
        ReflectionHelpers.setStaticField(ApkManager.class, "sInstance", null);
        AppInstallActivity install = Robolectric.buildActivity(AppInstallActivity.class).setup().get();
        await("install list", () -> install.gridAdapter.getApkList().stream().anyMatch(i -> i.mPackageName.equals(notes.packageName)));
    }

    @Test
    public void heartbeatNoticesAStoppedClient() throws Exception {
        login();
        client.messageSender.stop();
        await("timeout", () -> find(serverCalls, "onError") != null);
        assertEquals(client.getLocalId(), find(serverCalls, "onError")[1]);
        assertNull(server.getUserInfo(client.getLocalId()));
    }
}
