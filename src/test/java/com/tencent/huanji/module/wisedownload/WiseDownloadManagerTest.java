package com.tencent.huanji.module.wisedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Message;

import com.tencent.huanji.TestWait;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.event.listener.UIEventListener;
import com.tencent.huanji.manager.TextValidator;
import com.tencent.huanji.protocol.jce.AutoDownloadCfg;
import com.tencent.huanji.st.model.StatInfo;
import com.tencent.huanji.utils.JceFileUtils;
import com.tencent.huanji.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * New-app wise download: switch on, Wi-Fi joined, space, config cached; the battery broadcast
 * decides.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WiseDownloadManagerTest {
    private final List<Integer> events = new ArrayList<Integer>();
    private DownloadTask task;

    private void queueWiseDownload() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigManager.getInstance().put("key_wised_new_download_control_switch", 1);
        AutoDownloadCfg cfg = new AutoDownloadCfg();
        cfg.enableAuto = 20;      // minimum percent when not charging
        cfg.wifiOnly = 20;        // minimum percent when charging
        cfg.retryCount = 5;       // new downloads per look-back period
        cfg.retryInterval = 5;    // new downloads per week
        JceFileUtils.save(TextValidator.getAutoDownloadCfgPath(), Collections.singletonList(cfg));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("02:00:00:00:00:01");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ShadowStatFs.registerStats(StorageUtils.getStorageRootPath(), 100000, 100000, 100000);

        SimpleAppModel model = new SimpleAppModel();
        model.packageName = "com.example.wise";
        model.downloadUrl = "http://127.0.0.1:1/wise.apk";
        task = DownloadTask.create(model, new StatInfo());
        task.uiType = SimpleDownloadInfo.UIType.WISE_NEW_DOWNLOAD;
        task.fileSize = 1000;
        task.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
        DownloadProxy.getInstance().addTask(task);
        UIEventListener recorder = (Message m) -> events.add(m.what);
        AstApp.getInstance().getEventManager().addUIEventListener(1008, recorder);
        AstApp.getInstance().getEventManager().addUIEventListener(1002, recorder);
        WiseDownloadManager.getInstance().onConnected();
    }

    private void battery(int level) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        WiseDownloadManager.getInstance().onBatteryChanged(intent);
        for (int i = 0; i < 50 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void queuedWiseDownloadWaitsOnLowBatteryAndStartsWhenConditionsAreMet() throws Exception {
        queueWiseDownload();
        battery(5);
        assertTrue(events.isEmpty());
        assertEquals(SimpleDownloadInfo.DownloadState.PAUSED, task.downloadState);

        battery(80);
        TestWait.until(() -> events.contains(1008) || events.contains(1002));
    }
}
