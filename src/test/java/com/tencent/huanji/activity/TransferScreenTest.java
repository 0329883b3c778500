package com.tencent.huanji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tencent.huanji.TestWait;
import com.tencent.huanji.Global;
import com.tencent.huanji.R;
import com.tencent.huanji.component.txscrollview.TXRefreshListView;
import com.tencent.huanji.datatransfer.BackupBinder;
import com.tencent.huanji.datatransfer.BackupService;
import com.tencent.huanji.datatransfer.RestoreService;
import com.tencent.huanji.datatransfer.SendRestorePipelineTest.FakeCallLogProvider;
import com.tencent.huanji.datatransfer.SendRestorePipelineTest.FakeContactsProvider;
import com.tencent.huanji.datatransfer.SendRestorePipelineTest.FakeSmsProvider;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.wifihotspot.WifiTransferCallback;
import com.tencent.huanji.wifihotspot.WifiTransferEngine;
import com.tencent.huanji.wifihotspot.wifi.HotspotCallback;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;
import com.tencent.huanji.wifihotspot.wifisocket.jce.UserInfo;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.util.ReflectionHelpers;

/** The new phone's transfer screen, fed over 127.0.0.1 by a client engine that plays the old phone. */
@RunWith(RobolectricTestRunner.class)
public class TransferScreenTest {
    private final List<Object[]> oldCalls = new CopyOnWriteArrayList<>();
    private WifiTransferEngine oldPhone;
    private String newPhoneId;
    private TransferActivity screen;
    private BackupBinder sender; // the old phone's BackupService, when a test sends through it

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + TestWait.BOUND_MS;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // delayed posts too
            Thread.sleep(20);
        }
    }

    private Object[] call(String name) {
        for (Object[] c : oldCalls) if (c[0].equals(name)) return c;
        return null;
    }

    private String state(int row) {
        ListAdapter adapter = ((TXRefreshListView) screen.findViewById(R.id.listview)).getAdapter();
        return ((TextView) adapter.getView(row, null, null).findViewById(R.id.transfer_state)).getText().toString();
    }

    /** New phone's server up (hotspot skipped) and its screen open; old phone logged in with code 1234. */
    @Before
    public void connectAndOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Global.setPhoneStatus(Global.PhoneStatus.NEW_PHONE);
        Environment.getDataDirectory().mkdirs(); // free space is measured here
        // what RestoreController binds to (Robolectric creates no bound service by itself)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, RestoreService.class),
                new ComponentName(app, RestoreService.class), Robolectric.buildService(RestoreService.class).create().get().onBind(null));
        SwitchPhoneManager manager = SwitchPhoneManager.getInstance(app);
        manager.saveSsid("yyb-huanji-bcde-Pixel");
        manager.prepare();
        ReflectionHelpers.setField(manager, "isHost", true); // as createAp sets it
        WifiTransferEngine newPhone = ReflectionHelpers.getField(manager, "wifiEngine");
        ReflectionHelpers.setField(newPhone, "role", WifiTransferEngine.EWifiTransferRole.EWifiTransferServer);
        ((HotspotCallback) ReflectionHelpers.getField(newPhone, "wifiListener")).onStateChanged(null, true);
        await(() -> ReflectionHelpers.getField(ReflectionHelpers.getField(newPhone, "socketServer"), "serverSocket") != null);

        // opened first: the heartbeats are handled on the main looper, which a first activity start holds for seconds
        screen = Robolectric.buildActivity(TransferActivity.class, new Intent().putExtra("phone_type_key", 1)).setup().get();
        oldPhone = new WifiTransferEngine(app);
        oldPhone.setListener((WifiTransferCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WifiTransferCallback.class}, (proxy, m, args) -> {
                    oldCalls.add(new Object[]{m.getName(), args == null ? null : args[args.length - 1]});
                    if (sender != null && m.getName().equals("onSwitchResult")) sender.setWifiKey((String) args[0]); // as SwitchEventListener does
                    return m.getReturnType() == byte.class ? (byte) 1 : null;
                }));
        ((HotspotCallback) ReflectionHelpers.getField(oldPhone, "wifiListener")).onConnectResult(null, "127.0.0.1", true);
        await(() -> call("onFileReceived") != null);
        newPhoneId = (String) call("onFileReceived")[1];
        oldPhone.disconnectUser(newPhoneId);
        await(() -> call("onUserConnectionChanged") != null);
    }

    /** The old phone's item list, one file of each type, accepted by the new phone. */
    private void announce(int... types) throws Exception {
        ArrayList<SwitchItem> items = new ArrayList<>();
        for (int type : types) {
            SwitchItem item = new SwitchItem();
            item.optionType = type;
            item.count = 1;
            items.add(item);
        }
        oldPhone.sendSwitchRequest((UserInfo) call("onUserConnectionChanged")[1], items);
        await(() -> SwitchPhoneManager.getInstance(screen).getSwitchItems().size() == types.length);
    }

    @After
    public void release() {
        oldPhone.release();
        SwitchPhoneManager.getInstance(screen).close();
    }

    private void send(String name, int type) throws Exception {
        File file = File.createTempFile("sent", name);
        Files.write(file.toPath(), new byte[1000]);
        oldPhone.sendRequest(file.getPath(), name, (byte) 6, newPhoneId, type);
    }

    @Test
    public void eachRowAdvancesToDoneThenTheAppInstallScreenOpens() throws Exception {
        announce(32, 16);
        assertEquals(3, ((TXRefreshListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("Waiting", state(1));
        send("a.jpg", 32);
        await(() -> state(1).equals("Done")); // its one announced file is in: done before any end signal
        assertEquals("Waiting", state(2));
        send("b.apk", 16);
        await(() -> oldCalls.stream().filter(c -> c[0].equals("onSwitchResult")).count() == 2); // both sent
        oldPhone.rejectSwitch(); // the end the old phone sends once everything is out (SwitchPhoneManager.stopSend)
        await(() -> state(1).equals("Done") && state(2).equals("Done"));
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("com.tencent.huanji.activity.AppInstallActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void stopOnTheOldPhoneShowsTheAbortDialog() throws Exception {
        announce(32, 16);
        oldPhone.acceptSwitch(); // what the old phone's stop button sends (SwitchPhoneManager.stopTransfer)
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.transfer_abort_tips), ((TextView) dialog.findViewById(R.id.dob_msg)).getText().toString());
    }

    @Test
    public void contactsSmsAndCallLogSentByTheOldPhoneAreRestoredWhenTheTransferEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName()); // the SMS role step is tested elsewhere
        // one process plays both phones: the old phone's records, then the new phone's empty providers
        FakeContactsProvider contacts = Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        contacts.add("Alice", "13800000001", "alice@example.com");
        FakeCallLogProvider calls = Robolectric.setupContentProvider(FakeCallLogProvider.class, CallLog.AUTHORITY);
        FakeSmsProvider sms = Robolectric.setupContentProvider(FakeSmsProvider.class, "sms");
        calls.add("13800000002", 1, 1000L, 5);
        sms.add("10086", 5000L, 1, "hello");
        String before = contacts.dump() + calls.dump() + sms.dump();

        announce(1, 2, 1024);
        sender = (BackupBinder) Robolectric.buildService(BackupService.class).create().get().onBind(null);
        sender.startBackup(new ArrayList<>(List.of(1, 2, 1024)));
        assertTrue(sender.startWifiTransfer(oldPhone, newPhoneId, null));
        await(() -> oldCalls.stream().filter(c -> c[0].equals("onSwitchResult")).count() == 3); // all three sent
        contacts.delete(ContactsContract.RawContacts.CONTENT_URI, null, null);
        calls.delete(CallLog.Calls.CONTENT_URI, null, null);
        sms.delete(Uri.parse("content://sms"), null, null);
        oldPhone.rejectSwitch(); // the end signal

        await(() -> screen.isFinishing() && ReflectionHelpers.getField(SwitchPhoneManager.getInstance(app), "restoreController") == null); // dropped once its queue is done
        assertEquals(before, contacts.dump() + calls.dump() + sms.dump());
    }
}
