/*
 * Turns this phone into a Wi-Fi access point and reports whether it came up. startHotspot
 * configures and enables the AP through hidden WifiManager methods found by reflection. It then
 * registers ApStateReceiver for AP state broadcasts and starts ApEnableCheckTask, which polls
 * until the AP is enabled or time runs out. startLocalHotspot instead asks the platform for a
 * local-only hotspot, whose results arrive through HotspotCallback. Results reach the
 * ApStateListener through notifyState on the main thread. stopHotspot clears the listener before
 * tearing down the timer, receiver and AP, and the helper classes share listener, hotspotStarted,
 * wifiManager and hotspotReservation with this class.
 */
package com.tencent.huanji.wifihotspot.wifi.imp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.permission.PermissionManager;
import com.tencent.huanji.utils.DeviceUtils2;
import com.tencent.huanji.utils.HandlerUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 建立AP及连接AP的对象
 *
 */
public class APWifiAdmin {

    /**
     * Reads the AP state through the hidden getWifiApState method and maps the platform integer
     * onto WIFI_AP_STATE by position; any reflection or invocation failure ends as
     * WIFI_AP_STATE_FAILED.
     */
    public WIFI_AP_STATE getWifiApState() {
        try {
            Method method2 = wifiManager.getClass().getMethod("getWifiApState");
            if (method2 == null) {
                return WIFI_AP_STATE.WIFI_AP_STATE_FAILED;
            }
            int tmp = ((Integer) method2.invoke(wifiManager)).intValue();
            // Values of 10 and above are shifted down by 10, so 13 maps to index 3 (ENABLED); values
            // 0 to 4 are used as they are.
            if (tmp >= 10)
              tmp -= 10;
            WIFI_AP_STATE[] values = WIFI_AP_STATE.class.getEnumConstants();
            // After the shift, results from 5 to 9 (raw 5 to 9 or 15 to 19) fail the length check
            // and give FAILED; a negative value passes the check, throws on indexing and also ends
            // as FAILED through the catch.
            if (values != null && tmp < values.length)
              return values[tmp];
            else
              return WIFI_AP_STATE.WIFI_AP_STATE_FAILED;
        } catch (Exception e) {
            return WIFI_AP_STATE.WIFI_AP_STATE_FAILED;
        }
    }

    /**
     * Constant order matters: getWifiApState picks a constant by its position, so reordering or
     * inserting constants changes what each platform value means.
     */
    public enum WIFI_AP_STATE {
        WIFI_AP_STATE_DISABLING, WIFI_AP_STATE_DISABLED, WIFI_AP_STATE_ENABLING, WIFI_AP_STATE_ENABLED, WIFI_AP_STATE_FAILED,
    }

    WifiManager wifiManager = null;

    Context context = null;

    /**
     * Current AP polling task; startHotspot stops and replaces it, and stopHotspot stops and
     * clears it.
     */
    private TimerCheckTask timerTask = null;

    /**
     * Read when each ApStateNotifier runs, not when it is posted, so setting it to null drops
     * notifications already queued.
     */
    ApStateListener listener = null;

    /**
     * Set by HotspotCallback.onStarted; stopHotspot closes it on API 26 and above to end the
     * local-only hotspot.
     */
    public WifiManager.LocalOnlyHotspotReservation hotspotReservation;

    /**
     * Set by the first poll that sees the AP enabled and cleared by a disable or fail broadcast or
     * by stopHotspot; ApStateReceiver reports failure only while it is true, so one success is
     * followed by at most one failure.
     */
    boolean hotspotStarted = false;

    /**
     * The WifiManager comes from the given context, while the state receiver is registered on the
     * application context.
     */
    public APWifiAdmin(Context context) {
        this.context = context;
        this.wifiManager = (WifiManager) this.context
                .getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 启动AP，并监控其建立情况
     */
    public boolean startHotspot(String SSID, String psd) {
        // A false from enableWifiAp is reported to the listener as well as returned; a true return
        // only means the request was issued, and the outcome arrives later through the listener.
        if (!enableWifiAp(SSID, psd)) {
            notifyState(false);
            return false;
        }
        int delay = 20;
        // On the workaround path enableWifiAp only stored the configuration without enabling the
        // AP; a failure is posted at once and the first start argument is doubled from 20 to 40.
        if (needsApWorkaround()) {
            notifyState(false);
            delay = 40;
        }
        // Registering is a no-op when already registered, so repeated starts keep a single
        // registration.
        registerStateReceiver();
        if (timerTask != null) {
            timerTask.stop();
            timerTask = null;
        }
        // An earlier task is flagged to stop before the new one takes its place; the new task is
        // started with (delay, 1000).
        timerTask = new ApEnableCheckTask(this);
        timerTask.start(delay, 1000);
        return true;
    }

    /**
     * 关闭AP，不监听其关闭情况
     */
    public void stopHotspot() {
        // Clearing the listener first drops any notifier or timeout report already queued, and
        // clearing hotspotStarted keeps an in-flight broadcast from being reported as a failure.
        this.listener = null;
        hotspotStarted = false;
        if (timerTask != null) {
            timerTask.stop();
            timerTask = null;
        }
        unregisterStateReceiver();
        // From API 26 the hotspot is held through the reservation from startLocalHotspot, and
        // closing it ends the hotspot; below that the hidden setWifiApEnabled call turns the AP
        // off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                if (hotspotReservation != null) {
                    hotspotReservation.close();
                    hotspotReservation = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            disableWifiAp(wifiManager);
        }
    }

    /**
     * 检查AP建立成功是通过接收广播获取
     */
    private final int registeringState = 1;

    private final int registeredState = 2;

    private final int unregisteringState = 3;

    private final int unregisteredState = 4;

    /**
     * receiverState moves through registering, registered, unregistering and unregistered; the
     * guards make each call a no-op when the receiver is already in or moving to the wanted state,
     * which keeps registerReceiver and unregisterReceiver paired.
     */
    private int receiverState = unregisteredState;

    /**
     * One receiver instance per admin, created with the field, so the same object is registered
     * and later unregistered.
     */
    private final BroadcastReceiver stateReceiver = new ApStateReceiver(this);

    private synchronized void registerStateReceiver() {
        if (receiverState == registeringState
                || receiverState == registeredState) {
            return;
        }
        receiverState = registeringState;
        // 注册热点连接广播监听
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");

        // Registered on the application context rather than on this.context;
        // unregisterStateReceiver uses the same context, because the unregister call must match
        // it.
        AstApp.getAppContext().registerReceiver(stateReceiver, filter);
        receiverState = registeredState;
    }

    /**
     * Package-private so ApEnableCheckTask can drop the receiver on timeout; synchronized with
     * registerStateReceiver so their state checks and changes do not interleave.
     */
    final synchronized void unregisterStateReceiver() {
        if (receiverState == unregisteredState
                || receiverState == unregisteringState) {
            return;
        }
        receiverState = unregisteringState;
        AstApp.getAppContext().unregisterReceiver(stateReceiver);
        receiverState = unregisteredState;
    }

    /**
     * Looks up both hidden WifiManager methods first, so a device lacking either fails before any
     * configuration is built; any exception, or a false from the hidden call, gives false.
     */
    protected boolean enableWifiAp(String ssid, String psd) {
        boolean isSuccess = false;
        try {
            Method methodApEnabled = wifiManager.getClass().getMethod(
                    "setWifiApEnabled", WifiConfiguration.class, boolean.class);
            Method methodConfEnabled = wifiManager.getClass().getMethod(
                    "setWifiApConfiguration", WifiConfiguration.class);

            WifiConfiguration netConfig = new WifiConfiguration();
            // matches() tests the whole model string, so only models that start with HTC and
            // continue with letters, digits and spaces get the extra profile settings.
            if (Build.MODEL.matches("^HTC[ a-zA-Z0-9]*")) {
                try {
                    Field field = WifiConfiguration.class
                            .getDeclaredField("mWifiApProfile");
                    field.setAccessible(true);
                    // Failures in this block are only printed, and the generic configuration below
                    // is applied either way.
                    Object o = field.get(netConfig);
                    field.setAccessible(false);
                    if (o != null) {
                        field = o.getClass().getDeclaredField("SSID");
                        field.setAccessible(true);
                        field.set(o, ssid);
                        field.setAccessible(false);

                        field = o.getClass().getDeclaredField("secureType");
                        field.setAccessible(true);
                        field.set(o, "none");
                        field.setAccessible(false);

                        field = o.getClass().getDeclaredField("dhcpEnable");
                        field.setAccessible(true);
                        field.set(o, 1);
                        field.setAccessible(false);

                        field = o.getClass().getDeclaredField("ipAddress");
                        field.setAccessible(true);
                        field.set(o, "192.168.43.1");
                        field.setAccessible(false);

                        field = o.getClass().getDeclaredField("dhcpSubnetMask");
                        field.setAccessible(true);
                        field.set(o, "255.255.255.0");
                        field.setAccessible(false);

                        field = o.getClass().getDeclaredField("startingIP");
                        field.setAccessible(true);
                        field.set(o, "192.168.43.2");
                        field.setAccessible(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            netConfig.SSID = ssid;//热点名字
            netConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            netConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            netConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            // Key management NONE makes the network open, so no passphrase is placed in this
            // configuration.
            netConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            netConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            netConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            netConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            netConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);

            // Outside the workaround the AP is enabled directly; on the workaround path only
            // setWifiApConfiguration runs, and its boolean becomes the result.
            if (!needsApWorkaround()) {
                isSuccess = ((Boolean) methodApEnabled.invoke(wifiManager, netConfig, true)).booleanValue();
            } else {
                isSuccess = ((Boolean) methodConfEnabled.invoke(wifiManager, netConfig)).booleanValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Passes the AP's current configuration back together with false; errors are printed and not
     * reported to the listener.
     */
    private void disableWifiAp(WifiManager wifiManager) {
        try {
            Method wifiApConfiguration = wifiManager.getClass().getMethod("getWifiApConfiguration");
            wifiApConfiguration.setAccessible(true);
            WifiConfiguration config = (WifiConfiguration) wifiApConfiguration.invoke(wifiManager);
            Method wifiApEnabled = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            wifiApEnabled.invoke(wifiManager, config, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure, including a missing hidden method, yields false, so callers cannot tell an AP
     * that is off from one that cannot be queried.
     */
    public static boolean isWifiApEnabled(WifiManager wifiManager) {
        try {
            Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
            method.setAccessible(true);
            return ((Boolean) method.invoke(wifiManager)).booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Posting to the main handler makes listener calls asynchronous and keeps them on the main
     * thread, whichever thread reports.
     */
    void notifyState(final boolean isSuccess) {
        HandlerUtils.getMainHandler().post(new ApStateNotifier(this, isSuccess));
    }

    public void setListener(ApStateListener listener) {
        this.listener = listener;
    }

    /**
     * True only on API 25 for devices where DeviceUtils2.isVivo() is false; it switches both
     * enableWifiAp and startHotspot to the configuration-only path.
     */
    public boolean needsApWorkaround() {
        return Build.VERSION.SDK_INT == 25 && !DeviceUtils2.isVivo();
    }

    public void startLocalHotspot() {
        // Without coarse location permission no hotspot is requested, and a failure is posted
        // instead.
        if (!PermissionManager.getInstance().hasPermission("android.permission.ACCESS_COARSE_LOCATION")) {
            notifyState(false);
            return;
        }
        // startLocalOnlyHotspot is an API 26 method; with a null handler the platform delivers
        // HotspotCallback on the main thread.
        wifiManager.startLocalOnlyHotspot(new HotspotCallback(this), null);
    }

}
