package com.tencent.huanji.switchphone;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Telephony;

import com.tencent.huanji.datatransfer.BackupEngine;
import com.tencent.huanji.datatransfer.RestoreController;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.wifihotspot.WifiTransferEngine;
import com.tencent.huanji.wifihotspot.wifi.WifiNameUtil;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;
import com.tencent.huanji.wifihotspot.wifisocket.jce.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 换机流程的总控: 新机建热点并做 Socket 服务端(接收、恢复), 旧机连热点做客户端(发送).
 * Owns the WifiTransferEngine; SwitchEventListener turns its events into calls on the two callback
 * types below, which forward them to the screens' SwitchStateListener and SwitchViewListener.
 */
public class SwitchPhoneManager {

    public static long createApStartTime, connectApStartTime, connectApSuccessTime, apConnectedTime, hotspotConnectTime,
            hotspotStateTime, sessionOpenTime, lastConnectTime, receiveStartTime, switchStartTime;
    public static boolean initialized = false;
    private static SwitchPhoneManager instance;

    final Context context;
    WifiTransferEngine wifiEngine;
    final SwitchEventListener eventListener = new SwitchEventListener(this);
    boolean isHost;
    UserInfo targetUser;
    String hostAddress;
    String ssid;
    String password;
    public boolean switching;
    boolean connected, connecting, closing, paused, transferFinished, receiving, apCreating;
    boolean restoreReady, restoreDone, restoreRequested, restorePending, sendPending, backupResultReceived, backupStopped;
    int failCount, retryCount, progressTick;
    ArrayList<SwitchItem> switchItems = new ArrayList<SwitchItem>();
    ArrayList<SwitchItem> receivedItems;
    HashMap<Integer, SwitchItem> itemMap = new HashMap<Integer, SwitchItem>();
    HashMap<Integer, SwitchItem> switchItemMap = new HashMap<Integer, SwitchItem>();
    final Map<String, TransferRecord> pendingFiles = new ConcurrentHashMap<String, TransferRecord>();
    final HashMap<Integer, Integer> typeStates = new HashMap<Integer, Integer>();
    WifiSendThread sendThread;
    Timer timeoutTimer;
    TimerTask timeoutTask;
    RestoreController restoreController;
    BackupEngine backupEngine;
    BackupConnection backupConnection;
    SwitchStateListener stateListener;
    SwitchViewListener viewListener;
    final StateCallback callback = new StateCallback();
    final TransferCallback transferCallback = new TransferCallback();

    SwitchPhoneManager(Context context) {
        this.context = context;
    }

    public static synchronized SwitchPhoneManager getInstance(Context context) {
        if (instance == null) {
            instance = new SwitchPhoneManager(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    /** Finish pages call this before reading the switch state, in case the process was restarted. */
    public static void ensureInitialized() {
        if (!initialized && instance != null) {
            new StartSwitchRunnable(instance).run();
        }
    }

    public static void checkState() {
        ensureInitialized();
    }

    static SwitchItem findSwitchItem(SwitchPhoneManager manager, ArrayList<SwitchItem> items, int type) {
        if (items != null) {
            for (SwitchItem item : items) {
                if (item != null && item.optionType == type) {
                    return item;
                }
            }
        }
        return null;
    }

    static boolean containsPath(SwitchPhoneManager manager, ArrayList<String> paths, String path) {
        return paths != null && path != null && paths.contains(path);
    }

    /** Progress over all items: the sizes and counts expected from the sender against those received so far. */
    static TransferProgress buildProgress(SwitchPhoneManager manager, int type, boolean started, long doneBytes, float speed) {
        TransferProgress progress = new TransferProgress();
        if (manager.switchItems != null) {
            for (SwitchItem item : manager.switchItems) {
                progress.totalBytes += item.totalSize;
                progress.selectedCount += item.count;
            }
        }
        for (SwitchItem item : manager.itemMap.values()) {
            progress.doneBytes += item.totalSize;
            progress.doneCount += item.count;
        }
        progress.doneBytes += doneBytes;
        progress.fileCount = progress.selectedCount > 0 ? progress.doneCount * 100 / progress.selectedCount : 0;
        progress.percent = progress.totalBytes > 0 ? progress.doneBytes * 100f / progress.totalBytes : 0;
        return progress;
    }

    // ---- engine and hotspot ----

    /** Makes the engine once; its listener turns engine events into the callbacks below. */
    public void prepare() {
        closing = false;
        if (wifiEngine == null) {
            wifiEngine = new WifiTransferEngine(context);
            wifiEngine.setListener(eventListener);
        }
    }

    /** The old phone gets its engine ready before the scan screen opens. */
    public void startServer() {
        isHost = false;
        prepare();
    }

    public void createAp() {
        createAp(false);
    }

    /** New phone: hotspot named yyb-huanji-&lt;code&gt;-model; the socket server starts when it is up. */
    public void createAp(boolean keepCode) {
        isHost = true;
        prepare();
        createApStartTime = System.currentTimeMillis();
        apCreating = true;
        ssid = WifiNameUtil.buildName(keepCode);
        password = String.valueOf(10000000 + new Random().nextInt(89999999));
        wifiEngine.startServer(ssid, password);
    }

    public void recreateAp(boolean keepCode) {
        if (wifiEngine != null) {
            wifiEngine.close();
        }
        createAp(keepCode);
    }

    /** Location permission granted: the hotspot can be created now. */
    public void startScan() {
        createAp(false);
    }

    public boolean isApEnabled() {
        return wifiEngine != null && wifiEngine.isHotspotActive();
    }

    public boolean isApCreated() {
        return isApEnabled() && connected;
    }

    public boolean isApCreating() {
        return apCreating && !isApEnabled();
    }

    /** The hotspot is up but its socket server is not: creating again is worth a try. */
    public boolean needRetryCreateAp() {
        return isApEnabled() && !connected;
    }

    public boolean isApConnected() {
        return wifiEngine != null && wifiEngine.isHotspotEnabled();
    }

    public boolean isSocketConnected() {
        return wifiEngine != null && wifiEngine.isConnected();
    }

    public boolean isWifiEnabled() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifi != null && wifi.isWifiEnabled();
    }

    public boolean isWifiConnected() {
        return isApConnected();
    }

    /** Old phone: join the hotspot read from the QR code; the session opens once it is joined. */
    public void connectWifi(String ssid, String password) {
        isHost = false;
        prepare();
        saveSsid(ssid);
        savePassword(password);
        connectApStartTime = System.currentTimeMillis();
        connecting = true;
        wifiEngine.startClient(ssid, password);
    }

    public void sendConnectInfo(String ssid, String password) {
        connectWifi(ssid, password);
    }

    /** Logs in to the peer that said hello, with the connect code. */
    public void startPair(String peerId) {
        if (wifiEngine != null) {
            wifiEngine.disconnectUser(peerId);
        }
    }

    public void connectPeer(String peerId) {
        startPair(peerId);
    }

    public void requestFile(String peerId) {
        startPair(peerId);
    }

    /** Both phones know the hotspot name, so both read the code from its four letters (a..j = 0..9). */
    public int getConnectCode() {
        String name = ssid == null ? "" : ssid.replace("\"", "");
        if (!name.startsWith("yyb-huanji-") || name.length() < 15) {
            return 0;
        }
        int code = 0;
        for (char c : name.substring(11, 15).toCharArray()) {
            code = code * 10 + (c - 'a');
        }
        return code;
    }

    public void saveSsid(String ssid) {
        this.ssid = ssid;
    }

    public void savePassword(String password) {
        this.password = password;
    }

    public String getLocalId() {
        return wifiEngine != null ? wifiEngine.getLocalId() : null;
    }

    // ---- peer and items ----

    public void setConnectedUser(UserInfo user) {
        targetUser = user;
        if (user != null && wifiEngine != null) {
            apConnectedTime = System.currentTimeMillis();
            TemporaryThreadManager.get().start(new ConnectRunnable(this));
        }
    }

    public void setUserInfo(UserInfo user) {
        setConnectedUser(user);
    }

    /** Tells the peer to leave and forgets it if it was the target. */
    public void removeUser(UserInfo user) {
        if (user == null) {
            return;
        }
        if (wifiEngine != null) {
            wifiEngine.notifyUserLeave(user);
        }
        if (targetUser != null && targetUser.userId.equals(user.userId)) {
            targetUser = null;
        }
    }

    public void setSelectedItems(ArrayList<SwitchItem> items) {
        switchItems = items != null ? items : new ArrayList<SwitchItem>();
        switchItemMap.clear();
        for (SwitchItem item : switchItems) {
            switchItemMap.put(item.optionType, item);
        }
    }

    public void setSwitchItems(ArrayList<SwitchItem> items) {
        setSelectedItems(items);
    }

    public ArrayList<SwitchItem> getSwitchItems() {
        return switchItems;
    }

    /** On the new phone the items the old phone announced; on the old phone the ones it sends. */
    public ArrayList<SwitchItem> getSentItems() {
        return receivedItems != null ? receivedItems : switchItems;
    }

    public SwitchItem getSwitchItem(int type) {
        return findSwitchItem(this, switchItems, type);
    }

    /** States per type: 0 waiting, 1 failed, 2 done (others as the screens set them); size > 0 updates the item. */
    public void setTypeState(int type, int size, int state) {
        synchronized (typeStates) {
            typeStates.put(type, state);
        }
        SwitchItem item = getSwitchItem(type);
        if (item != null && size > 0) {
            item.totalSize = size;
        }
    }

    public void setItemStatus(int type, int size, int state) {
        setTypeState(type, size, state);
    }

    public void loadItem(int type, int size, int state) {
        setTypeState(type, size, state);
    }

    public void updateItemState(int type, int size, int state) {
        setTypeState(type, size, state);
    }

    public boolean isTypeComplete(int type) {
        synchronized (typeStates) {
            Integer state = typeStates.get(type);
            return state != null && state == 2;
        }
    }

    /**
     * The new phone's result for one announced file (received or already there; success false: no
     * room or failed). It is counted per type as the old phone counts its sent files
     * (SwitchEventListener.onSwitchResult, state 2 = no file), so a type's row is done once its
     * count has arrived. A received contacts, call log, SMS or settings file is queued for restore.
     * SMS can only be written by the default SMS app, so its arrival first asks the screen to
     * request that role.
     */
    public void recordFile(String path, String name, String type, boolean success) {
        eventListener.onSwitchResult(null, path, type, null, success ? (byte) 3 : (byte) 2);
        int code = SwitchTypeUtil.getTypeCode(type);
        if (success && code == 2 && !context.getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(context))) {
            transferCallback.onNeedDefaultSms();
        }
        if (success && restoreController != null && (code == 1 || code == 2 || code == 1024 || code == 4096)) {
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(path);
            restoreController.queueStrings(code, paths);
        }
    }

    public boolean isRestoreMode() {
        return isHost;
    }

    public void startPendingRestore() {
        if (restoreController != null) {
            restoreRequested = true;
            restoreController.startRestore();
        }
    }

    /** New phone's end of transfer (finishSwitch): restore now, or once the transfer goes idle. */
    public void handleFinish() {
        if (restoreController != null && !restoreController.isRunning()) {
            startPendingRestore();
        } else {
            restorePending = true;
        }
    }

    // ---- transfer ----

    public void startSwitch() {
        switchStartTime = System.currentTimeMillis();
        reset();
    }

    /** Old phone: announce the chosen items and start the sender. */
    public void startSend() {
        if (wifiEngine == null || targetUser == null) {
            sendPending = true;
            return;
        }
        switching = true;
        switchStartTime = System.currentTimeMillis();
        wifiEngine.sendSwitchRequest(targetUser, switchItems);
        backupConnection = new BackupConnection(this);
        backupConnection.start();
    }

    public void stopSend() {
        if (backupConnection != null) {
            if (backupConnection.binder != null) {
                backupConnection.binder.abortAll();
            }
            backupConnection.stop();
            backupConnection = null;
        }
        if (sendThread != null) {
            sendThread.cancel();
            sendThread = null;
        }
        if (wifiEngine != null) {
            wifiEngine.rejectSwitch();
        }
        switching = false;
    }

    public void startReceive() {
        receiving = true;
        receiveStartTime = System.currentTimeMillis();
    }

    public void stopReceive() {
        receiving = false;
    }

    public boolean isSendingActive() {
        return switching;
    }

    public boolean isReceivingActive() {
        return receiving;
    }

    /** This side stops mid-transfer: SwitchPhoneInfo 3 makes the peer pause and show its abort tip (SwitchEventListener.onReady). */
    public void stopTransfer() {
        if (wifiEngine != null) {
            wifiEngine.acceptSwitch();
        }
    }

    /** 0 waiting, 1 failed, 2 done, 5 under way (set by the transfer screen). */
    public int getTypeState(int type) {
        synchronized (typeStates) {
            Integer state = typeStates.get(type);
            return state == null ? 0 : state;
        }
    }

    public boolean isTransferFinished() {
        return transferFinished;
    }

    public boolean isTransferSucceeded() {
        return transferFinished && failCount == 0;
    }

    public void finishSwitch() {
        transferFinished = true;
        switching = false;
        cleanupTransfer();
        viewListener = null; // restore events come on the restore thread: the closing transfer screen must not get them
        if (isRestoreMode()) handleFinish();
    }

    public void cancelTransfer() {
        stopSend();
        cleanupTransfer();
    }

    public void notifyCancel() {
        transferCallback.onPause();
    }

    public void cancel(String peerId) {
        cancelTransfer();
        if (wifiEngine != null) {
            removeUser(wifiEngine.getUserInfo(peerId));
        }
    }

    /** The peer ended the switch. */
    void resetState() {
        switching = false;
        paused = false;
    }

    void cleanupTransfer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
        if (sendThread != null) {
            sendThread.cancel();
            sendThread = null;
        }
    }

    /** Clears what one transfer leaves behind; the engine and the link stay. */
    public void reset() {
        paused = false;
        transferFinished = false;
        failCount = 0;
        retryCount = 0;
        progressTick = 0;
        pendingFiles.clear();
        itemMap.clear();
        synchronized (typeStates) {
            typeStates.clear();
        }
    }

    public void stopSwitch() {
        cleanupTransfer();
        close();
    }

    public void stop() {
        close();
    }

    /** Drops the hotspot or Wi-Fi link; the engine is kept for a new attempt. */
    public void disconnect() {
        if (wifiEngine != null) {
            wifiEngine.close();
        }
        connected = false;
        targetUser = null;
    }

    public void close() {
        closing = true;
        cleanupTransfer();
        if (wifiEngine != null) {
            wifiEngine.release();
            wifiEngine = null;
        }
        targetUser = null;
        connected = false;
        connecting = false;
        apCreating = false;
    }

    /** A finish page is shown: the link is no longer needed. */
    public void register(Activity finishPage) {
        close();
    }

    public void attach(Activity installPage) {
        close();
    }

    // ---- listeners ----

    public void setStateListener(SwitchStateListener listener) {
        stateListener = listener;
    }

    public void setViewListener(SwitchViewListener listener) {
        viewListener = listener;
    }

    public void addListener(SwitchViewListener listener) {
        viewListener = listener;
    }

    public void removeListener(SwitchViewListener listener) {
        if (viewListener == listener) viewListener = null;
    }

    /** Connection events, forwarded to the SwitchStateListener. */
    class StateCallback {
        void onUserJoined(UserInfo user) {
            if (stateListener != null) stateListener.onUserAdded(user);
        }

        void onDisconnected() {
            if (stateListener != null) stateListener.onMessage(null);
        }

        void onPeerLost(String id) {
            if (stateListener != null) stateListener.onMessage(id);
        }

        void onReady() {
            if (stateListener != null) stateListener.onStatusChanged(null, true);
        }

        void onUserListUpdated(ArrayList<UserInfo> users) {
            if (stateListener != null) stateListener.onUsersUpdated(users);
        }

        void onServerStateChanged(boolean ready) {
            connected = ready;
            apCreating = false;
            if (stateListener != null) stateListener.onFinished(ready);
        }

        void onConnectionChanged(boolean joined) {
            if (joined) connectApSuccessTime = System.currentTimeMillis();
            if (stateListener != null) stateListener.onEnabledChanged(joined);
        }

        void onUserStatus(String id, boolean enoughSpace) {
            if (stateListener != null) stateListener.onStatusChanged(id, enoughSpace);
        }

        /** The host said hello: name and id of the peer to log in to. */
        void onFileReceived(String name, String peerId) {
            if (stateListener != null) stateListener.onPairFailed(name, peerId);
            else if (!isHost) startPair(peerId);
        }
    }

    /** Transfer events, forwarded to the SwitchViewListener. */
    class TransferCallback {
        void onTypeChanged(int type) {
            if (viewListener != null) viewListener.onItemChanged(type);
        }

        void onProgressUpdate(TransferProgress progress) {
            if (viewListener != null) viewListener.onProgressUpdated(progress);
        }

        void onSwitchListReady(ArrayList<SwitchItem> items, HashMap<Integer, SwitchItem> map) {
            if (viewListener != null) viewListener.onItemsUpdated(items, map);
        }

        void onTypeFinished(int type, boolean isFile) {
            if (viewListener != null) viewListener.onItemCheckChanged(type, true);
        }

        void onPause() {
            if (viewListener != null) viewListener.onLoadFinished();
        }

        void onTransferFailed(String id) {
            failCount++;
            if (viewListener != null) viewListener.onSwitchError(id);
        }

        void onTimeout() {
            if (viewListener != null) viewListener.onLoadStarted();
        }

        void onNeedDefaultSms() {
            if (viewListener != null) viewListener.onCancelled();
        }
    }
}
