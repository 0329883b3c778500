/*
 * Joins this phone to a named Wi-Fi network and reports the outcome to a ConnectListener. connect
 * builds a WifiConfiguration (open, WEP or WPA by type code, with a priority above the other saved
 * networks and a static address in 192.168.43.x), then adds and enables it. 500 ms later
 * ConnectTask registers WifiStateReceiver and starts WifiCheckTask. checkConnection confirms the
 * link, and verifyConnection compares SSIDs, stops the timeout and receiver, and reports; the
 * timeout instead reports failure through CheckNotifier. receiverState, timerTask and listener are
 * shared with those helpers, and disconnect clears all three.
 */
package com.tencent.huanji.wifihotspot.wifi.imp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.huanji.kapalaiadapter.ReflectHelper;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.utils.StaticIpUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class WifiConnector {

    //联接WiFi信息

    private String ssid = null;

    /**
     * 输入的密码
     */
    private String password = null;

    /**
     * 定时监听器
     */
    private TimerCheckTask timerTask = null;

    /**
     * The constructor's context: the state receiver is registered and unregistered on it, and
     * checkConnection reads connectivity from it.
     */
    private Context context = null;

    private WifiManager wifiManager;

    private BroadcastReceiver stateReceiver;

    /**
     * Package-private because CheckNotifier reads it; disconnect clears it.
     */
    ConnectListener listener = null;

    public void setIpAssigned(boolean ipAssigned) {
        this.ipAssigned = ipAssigned;
    }

    /**
     * Every buildConfiguration sets this to true before passing it to StaticIpUtils, so a value
     * from the setter lasts only until the next connect.
     */
    private boolean ipAssigned = false;

    public WifiConnector(Context context) {
        this.stateReceiver = new WifiStateReceiver(this);
        this.context = context;
        this.wifiManager = (WifiManager) this.context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Type 17 builds an open network, 18 a WEP one and 19 a WPA pre-shared-key one; a null or
     * empty SSID, a null password or any other type returns with no callback.
     */
    public void connect(String ssid, String psd, int type) {
        if (ssid == null || psd == null || ssid.equals("")
                || (type != 17 && type != 18 && type != 19)) {
            return;
        }
        this.ssid = ssid;
        this.password = psd;
        this.securityType = type;
        // Dropping a receiver left over from an earlier attempt keeps its broadcasts from being
        // judged against the new SSID.
        unregisterStateReceiver();
        WifiConfiguration config = buildConfiguration(ssid, psd, type);
        // Whatever addAndEnable achieves here, success or failure is decided later by
        // checkConnection or by the timeout.
        addAndEnable(config);
        // 延时注册广播并启动超时检查
        TemporaryThreadManager.get().startDelayed(new ConnectTask(this), 500);
    }

    public void disconnect() {
        this.listener = null;
        cancelTimeoutTask();
        unregisterStateReceiver();
    }

    /**
     * config.SSID is already quoted here, and quoteSsid leaves it unchanged in enableSavedNetwork.
     */
    private void addAndEnable(final WifiConfiguration config) {
        int netId = wifiManager.addNetwork(config);// 加入网络连接
        // Below API 21, a positive id is enabled directly with disableOthers set to true;
        // otherwise, or when addNetwork gave -1 or 0, the network is looked up again by SSID.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && netId > 0) {
            wifiManager.disconnect();
            wifiManager.enableNetwork(netId, true);// 连接指定网络
            wifiManager.reconnect();
        } else {
            enableSavedNetwork(config.SSID);
        }
    }

    /**
     * Enables the first saved network whose SSID equals the quoted form of ssid, disconnecting
     * first and reconnecting after, and returns enableNetwork's result; no list, an empty list or
     * no match gives false.
     */
    public boolean enableSavedNetwork(String ssid) {
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
        if (existingConfigs != null && existingConfigs.size() > 0) {
            for (WifiConfiguration existingConfig : existingConfigs) {
                if (existingConfig.SSID != null && existingConfig.SSID.equals(quoteSsid(ssid))) {
                    wifiManager.disconnect();
                    boolean rt = wifiManager.enableNetwork(existingConfig.networkId, true);
                    wifiManager.reconnect();
                    return rt;
                }
            }
        }
        return false;
    }

    /**
     * Returns a priority that puts ssid on top. For example, with saved A=3 and B=5, ssid C gives
     * 6, while ssid B keeps 5 because it already leads. No saved list gives 1, and when every
     * priority is 0 the strict comparison leaves maxPriSsid empty, so the result is also 1.
     */
    private int computePriority(final String ssid) {
        final List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
        if (existingConfigs == null) {
            return 1;
        }
        int pri = 0;
        String maxPriSsid = "";
        for (final WifiConfiguration config : existingConfigs) {
            if (config.priority > pri) {
                pri = config.priority;
                maxPriSsid = config.SSID;
            }
        }
        if (!maxPriSsid.equals(quoteSsid(ssid))) {
            pri += 1;
        }
        // Once the top value reaches 999999, all saved networks are renumbered and their count is
        // returned; for example, 3 saved networks become 0, 1 and 2, and this SSID gets 3.
        if (pri >= 999999) {
            pri = reprioritize();
        }
        return pri;
    }

    private void sortByPriority(final List<WifiConfiguration> configurations) {
        Collections.sort(configurations, new PriorityComparator(this));
    }

    /**
     * Sorting ascending before numbering keeps the old relative order, and saveConfiguration
     * persists the new values.
     */
    private int reprioritize() {
        final List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        sortByPriority(configurations);
        final int size = configurations.size();
        for (int i = 0; i < size; i++) {
            final WifiConfiguration config = configurations.get(i);
            config.priority = i;
            wifiManager.updateNetwork(config);
        }
        wifiManager.saveConfiguration();
        return size;
    }

    /**
     * Null or empty gives ""; Foo becomes "Foo" with quotes, and an already quoted value is
     * returned as is. A lone quote character has lastIndex 0, so it is wrapped again.
     */
    public static String quoteSsid(final String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        int lastIndex = input.length() - 1;
        if (lastIndex > 0 && input.charAt(0) == '"' && input.charAt(lastIndex) == '"') {
            return input;
        }
        return '"' + input + '"';
    }

    /**
     * Unlike enableSavedNetwork, this adds the quotes itself, so it expects the bare name; a null
     * list or null ssid gives null.
     */
    private WifiConfiguration findConfiguredNetwork(final String ssid) {
        final List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
        if (existingConfigs == null || ssid == null) {
            return null;
        }
        for (final WifiConfiguration config : existingConfigs) {
            if (config != null && config.SSID != null && config.SSID.equals("\"" + ssid + "\"")) {
                return config;
            }
        }
        return null		;
    }

    private int securityType;

    /**
     * Starts from a fresh configuration with every allowed set cleared, so only the bits set for
     * the chosen type below apply.
     */
    protected WifiConfiguration buildConfiguration(String ssid, String pwd,
                                                   int type) {
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        config.SSID = "\"" + ssid + "\"";
        // Priority is computed before the old entry with the same SSID is removed, so that entry
        // still counts and can hold the top value.
        config.priority = computePriority(config.SSID);
        //防止改WiFi已经存在列表中
        WifiConfiguration tmp = findConfiguredNetwork(ssid);
        // Removing a saved entry with this SSID leaves only the one about to be added.
        if (tmp != null) {
            wifiManager.removeNetwork(tmp.networkId);
        }
        if (type == 17) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == 18) {//wifi加密方式，这里用的是WEP加密
            config.hiddenSSID = true;
            // The WEP key is quoted and placed in slot 0, which wepTxKeyIndex then selects.
            config.wepKeys[0] = "\"" + pwd + "\"";
            config.allowedAuthAlgorithms.set(1);
            config.allowedGroupCiphers.set(3);
            config.allowedGroupCiphers.set(2);
            config.allowedGroupCiphers.set(0);
            config.allowedGroupCiphers.set(1);
            config.allowedKeyManagement.set(0);
            config.wepTxKeyIndex = 0;
        } else if (type == 19) {
            // The passphrase is given in quoted form, and both TKIP and CCMP are allowed for the
            // group and pairwise ciphers.
            config.preSharedKey = "\"" + pwd + "\"";
            config.hiddenSSID = true;//指定网络是否隐藏
            config.allowedAuthAlgorithms
                    .set(WifiConfiguration.AuthAlgorithm.OPEN);//以开放方式连接网络
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);//连接时，所有网关使用的认证算法都可选
            config.allowedKeyManagement
                    .set(WifiConfiguration.KeyMgmt.WPA_PSK);//预共享密钥作为密钥管理方案
            config.allowedPairwiseCiphers
                    .set(WifiConfiguration.PairwiseCipher.TKIP);//连接时所有网关使用的编码方案都可选
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);//连接时，所有网关使用的认证算法都可选
            config.allowedPairwiseCiphers
                    .set(WifiConfiguration.PairwiseCipher.CCMP);//连接时所有网关使用的编码方案都可选
            config.status = WifiConfiguration.Status.ENABLED;//指定网络的状态，必须是WifiConfiguration.Status.[ENABLED, DISABLED, CURRENT]之一
        }
        // 设置静态ip，热点网关的地址和DNS写死
        ipAssigned = true;
        // nextInt(252) gives 0 to 251, so the host part runs from 2 to 253; for example, 0 yields
        // 192.168.43.2. The prefix is 24, and both gateway and DNS are the hotspot's address.
        StaticIpUtils.setStaticIp(config, ipAssigned, "192.168.43."
                + (new Random().nextInt(252) + 2), 24, "192.168.43.1",
                "192.168.43.1");
        return config;
    }




    /**
     * Maps the Wi-Fi NetworkInfo to 1 when connected, 3 while connecting or obtaining an address,
     * and 2 otherwise, including when no info exists; checkConnection compares the result with 1.
     */
    protected int getConnectionState(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetInfo == null) {
            return 2;
        } else if (wifiNetInfo.getDetailedState() == NetworkInfo.DetailedState.OBTAINING_IPADDR
                || wifiNetInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTING) {
            return 3;
        } else if (wifiNetInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
            return 1;
        }
        return 2;
    }

    /**
     * Returns true as soon as any available, connected Wi-Fi network is found, whether or not its
     * SSID matches or the bind succeeds, and verifyConnection checks the SSID afterwards. It
     * returns false below API 21, when there are no networks, or when no such network exists.
     */
    private boolean bindWifiNetwork() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connMgr.getAllNetworks();
            if (networks == null) {
                return false;
            }
            for (Network network : networks) {
                NetworkInfo info = null;
                try {
                    info = connMgr.getNetworkInfo(network);
                } catch (Exception e) {

                }
                if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isAvailable()
                        && info.isConnected()) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    String ssid = wifiInfo.getSSID();
                    String mySsid = "\"" + this.ssid + "\"";
                    // From API 23, when the SSID matches in raw or quoted form, the process is
                    // bound to this network through ReflectHelper so that its sockets use it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && (ssid.equals(this.ssid) || ssid.equals(mySsid))) {
                        try {
                            ReflectHelper.invoke(connMgr, "bindProcessToNetwork", new Object[] {network});
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns at once while SwitchPhoneManager reports switching. The check runs under the same
     * lock as the receiver register and unregister methods, and verifyConnection runs after the
     * lock is released.
     */
    final void checkConnection() {
        if(SwitchPhoneManager.getInstance(context).switching) {
            return;
        }
        boolean isSuc = false;
        final int WIFI_STATE_COMPLETED = 1;
        synchronized (this) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (getConnectionState(context) == WIFI_STATE_COMPLETED) {
                    isSuc = true;
                }
            } else {
                isSuc = bindWifiNetwork();
            }
        }
        if (isSuc) {
            verifyConnection();
        }
    }

    /**
     * Returns silently when there is no WifiInfo or SSID, leaving the timeout running; otherwise
     * it stops the timeout and the receiver before reporting, so neither keeps running after the
     * result.
     */
    private void verifyConnection() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return;
        }
        String ssid = wifiInfo.getSSID();
        if (ssid == null) {
            return;
        }
        // For example, with a connected SSID of "Phone_AP" in quotes and this.ssid phone_ap, the
        // quoted form matches ignoring case, so success is reported with the WifiInfo; any other
        // SSID reports failure.
        String mySsid = "\"" + this.ssid + "\"";
        cancelTimeoutTask();
        unregisterStateReceiver();
        // 忽略大小写比较SSID
        if (ssid.equalsIgnoreCase(this.ssid) || ssid.equalsIgnoreCase(mySsid)) {
            if (listener != null) {
                listener.onConnectionResult(this, wifiInfo, true);
            }
        } else {
            if (listener != null) {
                listener.onConnectionResult(this, null, false);
            }
        }
    }

    /**
     * 检查联接是通过接收广播获取
     */
    private final int registeringState = 1;

    private final int registeredState = 2;

    private final int unregisteringState = 3;

    private final int unregisteredState = 4;

    /**
     * Same four-state guard as in APWifiAdmin: each call is a no-op when the receiver is already
     * in or moving to the wanted state.
     */
    private int receiverState = unregisteredState;

    final synchronized void registerStateReceiver() {
        if (receiverState == registeringState
                || receiverState == registeredState) {
            return;
        }
        receiverState = registeringState;
        //注册热点连接广播监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered on the constructor's context, listening for RSSI and network-state changes.
        context.registerReceiver(stateReceiver, filter);
        receiverState = registeredState;
    }

    final synchronized void unregisterStateReceiver() {
        if (receiverState == unregisteredState
                || receiverState == unregisteringState) {
            return;
        }
        receiverState = unregisteringState;
        // Exceptions from unregistering are swallowed, and the state still ends as unregistered.
        try {
            context.unregisterReceiver(stateReceiver);
        } catch (Throwable th){
        }
        receiverState = unregisteredState;
    }

    /**
     * Replaces any running timeout with a new WifiCheckTask; start stores 15 as period and 2000 as
     * delay.
     */
    final void startTimeoutTask() {
        if (timerTask != null) {
            timerTask.stop();
            timerTask = null;
        }
        timerTask = new WifiCheckTask(this);
        int delay = 15;
        timerTask.start(delay, 2000);
    }

    private void cancelTimeoutTask() {
        if (timerTask != null) {
            timerTask.stop();
            timerTask = null;
        }
    }

    public void setListener(ConnectListener listener) {
        this.listener = listener;
    }

    /**
     * Matches the SSID case-sensitively in raw or quoted form, unlike verifyConnection; on a match
     * it resets SwitchPhoneManager and calls the listener directly on the caller's thread.
     */
    public boolean isConnectedTo(String ssid){
        //是否处于已连接状态
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return false;
        }
        String newSsid = wifiInfo.getSSID();
        String mySsid = "\"" + ssid + "\"";
        boolean connected = newSsid != null && (newSsid.equals(ssid) || newSsid.equals(mySsid));
        if (connected) {
            SwitchPhoneManager.getInstance(context).reset();
            if (listener != null) {
                listener.onConnectionResult(this, wifiInfo, true);
            }
        }
        return connected;
    }

}
