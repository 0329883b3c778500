/*
 * Switches the device's wifi between hosting a hotspot and joining one, and restores the network
 * the device was on before. startHotspot asks for WRITE_SETTINGS through WriteSettingsPermission
 * when it is missing, and the grant calls startHotspot again with pendingSsid. connect hands the
 * work to WifiConnector, whose result returns through onConnectionResult, where the DHCP gateway
 * is recorded. stop tears everything down and runs restartWifi on a background thread. restartWifi
 * sets the static restarting flag, which WifiEnableWaiter polls while waiting for wifi to come
 * back.
 */
package com.tencent.huanji.wifihotspot.wifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.component.dialog.DialogHelper;
import com.tencent.huanji.permission.PermissionCallback;
import com.tencent.huanji.permission.PermissionManager;
import com.tencent.huanji.utils.DeviceUtils2;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.wifihotspot.wifi.imp.APWifiAdmin;
import com.tencent.huanji.wifihotspot.wifi.imp.ApStateListener;
import com.tencent.huanji.wifihotspot.wifi.imp.ConnectListener;
import com.tencent.huanji.wifihotspot.wifi.imp.MonitorListener;
import com.tencent.huanji.wifihotspot.wifi.imp.WifiConnector;
import com.tencent.huanji.wifihotspot.wifi.imp.WifiMonitor;

import java.util.List;

public class HotspotManager
  implements ApStateListener, ConnectListener, MonitorListener
{
  /**
   * Static, so it is shared by every instance and by the waiter thread. restartWifi sets it, and
   * both startHotspot and the waiter clear it, which ends the waiter's loop.
   */
  static volatile boolean restarting = false;
  protected HotspotCallback callback;
  protected Context context;
  private PermissionCallback locationPermission = new CoarseLocationPermission(this, "android.permission.ACCESS_COARSE_LOCATION");
  protected APWifiAdmin apAdmin;
  protected WifiConnector connector;
  protected WifiMonitor dhcpWatcher;
  /**
   * Gateway address from DHCP after a successful join; null means no gateway is known. stop clears
   * it.
   */
  private String gateway = null;
  /**
   * The hotspot network that was joined. isConnectedToHotspot compares its network id, and
   * restartWifi removes that network again.
   */
  protected WifiInfo connectedInfo = null;
  /**
   * -1 means no previous network is recorded. loadSavedNetwork only stores non-negative ids.
   */
  protected int savedNetworkId = -1;
  protected String savedSsid;
  protected boolean wasWifiEnabled = false;
  protected WifiManager wifiManager;
  protected WifiManager.WifiLock wifiLock;
  /**
   * Package-private so the permission callbacks can rerun startHotspot with the SSID after a
   * grant.
   */
  String pendingSsid;
  private int retryCount = 0;
  private PermissionCallback writeSettingsPermission = new WriteSettingsPermission(this, "android.permission.WRITE_SETTINGS");

  /**
   * A null context falls back to the application instance. The WifiManager always comes from the
   * application context. The current network is recorded before anything changes wifi.
   */
  public HotspotManager(Context context) {
    this.context = context;
    if (context == null)
      this.context = AstApp.getInstance();
    this.wifiManager = ((WifiManager)AstApp.getInstance().getApplicationContext().getSystemService("wifi"));
    this.wifiLock = this.wifiManager.createWifiLock("com.tencent.assistant.wifi");
    loadSavedNetwork();
    this.wasWifiEnabled = this.wifiManager.isWifiEnabled();
  }

  /**
   * WifiLocks are reference-counted by default, so the isHeld check keeps the lock from being
   * acquired twice, which would then need two releases.
   */
  protected void acquireWifiLock() {
    if (!this.wifiLock.isHeld())
      this.wifiLock.acquire();
  }

  /**
   * Configured SSIDs are stored in quotes, hence quoteSsid. On a match it disconnects, enables
   * that network exclusively and reconnects, returning enableNetwork's result. It returns false
   * when nothing matches or the list is null or empty.
   */
  public boolean connectSavedSsid(String ssid) {
    List<WifiConfiguration> configurations = this.wifiManager.getConfiguredNetworks();

    if ((configurations != null) && (configurations.size() > 0)) {
      for (WifiConfiguration configuration : configurations) {
        if ((configuration.SSID != null) && (configuration.SSID.equals(WifiConnector.quoteSsid(ssid)))) {
          this.wifiManager.disconnect();
          boolean enabled = this.wifiManager.enableNetwork(configuration.networkId, true);
          this.wifiManager.reconnect();
          return enabled;
        }
      }
    }
    return false;
  }

  /**
   * Returns true whenever a WifiManager exists, even if no connection attempt is made. The actual
   * outcome arrives later in onConnectionResult. The mode value passed to the connector depends
   * only on whether the password is empty.
   */
  public boolean connect(String ssid, String password) {
    boolean result = false;

    if (isWifiAvailable()) {
      if (this.connector == null)
        this.connector = new WifiConnector(this.context);
      this.connector.setListener(this);
      // nothing to do when already connected to this ssid and no gateway is known
      if ((this.gateway != null) || (!this.connector.isConnectedTo(ssid))) {
        loadSavedNetwork();
        // Tells the connector whether an address was already obtained from an earlier join.
        this.connector.setIpAssigned(this.gateway != null);
        if (!TextUtils.isEmpty(password))
          this.connector.connect(ssid, password, 19);
        else
          this.connector.connect(ssid, password, 17);
      }
      result = true;
    }

    return result;
  }

  protected void disableWifi()
  {
    setWifiEnabled(false);
  }

  /**
   * Stops any running access point and turns ordinary wifi on, returning setWifiEnabled's result.
   */
  public boolean enableHotspot() {
    if (this.apAdmin == null)
      this.apAdmin = new APWifiAdmin(this.context);
    this.apAdmin.stopHotspot();
    return setWifiEnabled(true);
  }

  /**
   * Turns wifi on first. If enabling by id fails, it looks the network up by SSID. Any exception
   * yields false.
   */
  protected boolean enableNetwork(int netId, String ssid) {
    boolean success = false;
    try {
      if (this.wifiManager != null) {
        setWifiEnabled(true);
        success = this.wifiManager.enableNetwork(netId, true);
        if (!success)
          success = connectSavedSsid(ssid);
      }
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return success;
  }

  public boolean hasNoGateway()
  {
    return this.gateway == null;
  }

  public boolean isApEnabled()
  {
    return APWifiAdmin.isWifiApEnabled(this.wifiManager);
  }

  /**
   * A negative network id from the current connection means the device is on no network, which
   * counts as not connected.
   */
  public boolean isConnectedToHotspot() {
    boolean connected = false;
    if ((this.connectedInfo != null) && (this.wifiManager != null) && (this.wifiManager.getConnectionInfo() != null)) {
      int connectedNetId = this.wifiManager.getConnectionInfo().getNetworkId();
      if ((connectedNetId >= 0) && (this.connectedInfo.getNetworkId() == connectedNetId))
        connected = true;
    }
    return connected;
  }

  /**
   * Unlike isApEnabled, this also creates the admin object lazily.
   */
  public boolean isHotspotEnabled() {
    if (this.apAdmin == null)
      this.apAdmin = new APWifiAdmin(this.context);
    return APWifiAdmin.isWifiApEnabled(this.wifiManager);
  }

  public boolean isWifiAvailable()
  {
    return this.wifiManager != null;
  }

  // remembers the network the device was on, unless it is one of our own hotspots
  private void loadSavedNetwork()
  {
    WifiManager localWifiManager;
    if (this.wifiManager != null) {
      localWifiManager = this.wifiManager;
      WifiInfo localWifiInfo = localWifiManager.getConnectionInfo();
      if  (localWifiInfo != null && localWifiInfo.getSSID() != null &&
        !localWifiInfo.getSSID().contains("yyb-huanji-")) {
        int wifiId = localWifiInfo.getNetworkId();
        if (wifiId >= 0) {
          savedNetworkId = wifiId;
          this.savedSsid = localWifiInfo.getSSID();
        }
      }
    }
  }

  public void notifyWifiState(boolean isEnable)
  {
    if (this.callback != null)
      this.callback.onStateChanged(this, isEnable);
  }

  /**
   * The wifi lock is taken when the access point comes up and is only released in stop.
   */
  @Override
  public void onApStateChanged(APWifiAdmin admin, boolean isEnable)
  {
    if (isEnable)
      acquireWifiLock();
    if (this.callback != null)
      this.callback.onStateChanged(this, isEnable);
  }

  /**
   * Nothing is recorded when no callback is set. On success with DHCP info, the gateway and the
   * WifiInfo are stored. Failure or missing DHCP info clears connectedInfo and reports a null
   * gateway.
   */
  @Override
  public void onConnectionResult(WifiConnector connector, WifiInfo info, boolean success)
  {
    if (this.callback != null)
    {
      String gateway = null;
      if (success)
      {
        DhcpInfo localDhcpInfo = this.wifiManager.getDhcpInfo();
        if (localDhcpInfo != null)
        {
          gateway = intToIp(localDhcpInfo.gateway);
          this.gateway = gateway;
          this.connectedInfo = info;
          // report gateways outside the usual 192.168.43.x hotspot range
          if ((this.gateway != null) && (!this.gateway.startsWith("192.168.43.")))
          {
            String[] arrayOfString = new String[2];
            arrayOfString[0] = this.gateway;
            arrayOfString[1] = DeviceUtils2.getManufacturerModel();
            EventReporter.report("SpecialApGateway", true, arrayOfString);
          }
        }
        else
        {
          this.connectedInfo = null;
        }
      }
      else
      {
        this.connectedInfo = null;
      }
      this.callback.onConnectResult(this, gateway, success);
    }
  }

  protected void releaseWifiLock()
  {
    if (this.wifiLock.isHeld())
      this.wifiLock.release();
  }

  /**
   * Deletes and saves away the joined hotspot's configuration. It then re-enables the saved
   * network without disabling others, and stops the access point while turning wifi on. The waiter
   * thread started afterwards keeps trying until wifi is enabled.
   */
  protected void restartWifi()
  {
    restarting = true;
    if (this.connectedInfo != null)
    {
      this.wifiManager.disconnect();
      this.wifiManager.removeNetwork(this.connectedInfo.getNetworkId());
      this.wifiManager.saveConfiguration();
      this.connectedInfo = null;
    }
    if (this.savedNetworkId >= 0)
      this.wifiManager.enableNetwork(this.savedNetworkId, false);
    enableHotspot();
    // waits in the background for wifi to come back and reconnects the saved network
    TemporaryThreadManager.get().start(new WifiEnableWaiter(this));
  }

  /**
   * Enabling is skipped when wifi is already on; disabling always calls the system. An exception
   * triggers a recursive retry. Three straight failures reset the counter and return false: the
   * first throw sets count 1 and retries, the second sets 2 and retries, and the third reaches 3
   * and gives up. Any success also resets the counter.
   */
  private boolean setWifiEnabled(boolean enabled)
  {
    boolean result = false;
    if (this.wifiManager != null) {
      if ((enabled) && (this.wifiManager.isWifiEnabled())) {
        result = true;
      } else {
        try {
          result = this.wifiManager.setWifiEnabled(enabled);
          retryCount = 0;
        } catch (Throwable t) {
          this.retryCount += 1;
          if (this.retryCount >= 3) {
            this.retryCount = 0;
          } else {
            result = setWifiEnabled(enabled);
          }
        }
      }
    }
    return result;
  }

  public void setCallback(HotspotCallback callback)
  {
    this.callback = callback;
  }

  /**
   * Builds a blocking two-button dialog whose buttons and cancel are routed to the permission's
   * proceed or cancel.
   */
  final void showLocationDialog(PermissionCallback locationDialog) {
    AppConst.TwoBtnDialogInfo dialog = new LocationDialog(this, locationDialog);
    dialog.lBtnTxtRes = "取消";
    dialog.rBtnTxtRes = "去开启";
    dialog.cancelOnTouchOutside = false;
    dialog.hasTitle = true;
    dialog.titleRes = "开启热点提示";
    dialog.contentRes = "Android 8.0 以上系统自动创建热点需要开启获取位置权限，请在接下来的对话框中选择“允许”。";
    dialog.blockCaller = true;
    DialogHelper.show(dialog);
  }

  // gives the permission callback access to the private dialog
  static void requestWriteSettingsDialog(HotspotManager manager, PermissionCallback writeSettingsDialog) {
    manager.showWriteSettingsDialog(writeSettingsDialog);
  }

  /**
   * Same dialog layout as the location dialog, but routed through WriteSettingsDialog.
   */
  private void showWriteSettingsDialog(PermissionCallback writeSettingsDialog) {
    AppConst.TwoBtnDialogInfo dialog = new WriteSettingsDialog(this, writeSettingsDialog);
    dialog.lBtnTxtRes = "取消";
    dialog.rBtnTxtRes = "去开启";
    dialog.cancelOnTouchOutside = false;
    dialog.hasTitle = true;
    dialog.titleRes = "开启热点提示";
    dialog.contentRes = "发送资料需开启热点，请允许应用宝修改系统设置，以开启热点。(如系统设置状态显示已打开，请关闭后重新打开)";
    dialog.blockCaller = true;
    DialogHelper.show(dialog);
  }

  /**
   * Without WRITE_SETTINGS only the SSID is remembered, so the rerun after a grant uses an empty
   * password. With the permission, it records the current network and wifi state, turns wifi off
   * except on the listed models, stops any running access point and starts a new one.
   */
  public void startHotspot(String ssid, String password)
  {
    if (this.apAdmin == null)
      this.apAdmin = new APWifiAdmin(this.context);

    if (!PermissionManager.getInstance().hasPermission("android.permission.WRITE_SETTINGS")) {
      this.pendingSsid = ssid;
      PermissionManager.getInstance().requestPermission(this.writeSettingsPermission);
    } else {
      // Clearing the flag ends the loop of any waiter still running from an earlier stop.
      restarting = false;
      loadSavedNetwork();
      this.wasWifiEnabled = this.wifiManager.isWifiEnabled();
      // wifi is left on for these two models
      if ((DeviceUtils2.getModel() == null) || ((!DeviceUtils2.getModel().equalsIgnoreCase("MI 6")) && (!DeviceUtils2.getModel().equalsIgnoreCase("MIX 2S"))))
        disableWifi();

      if (this.apAdmin != null)
        this.apAdmin.stopHotspot();

      // The listener is set before starting, so the state change reaches onApStateChanged.
      this.apAdmin.setListener(this);
      // From API level 26 a local-only hotspot is started, and ssid and password are not passed to
      // it.
      if (Build.VERSION.SDK_INT >= 26)
        this.apAdmin.startLocalHotspot();
      else
        this.apAdmin.startHotspot(ssid, password);
    }
  }

  /**
   * The callback is dropped first, so nothing from the teardown reaches the caller. Restoring the
   * previous network then runs on a background thread.
   */
  public void stop()
  {
    this.callback = null;
    if (this.dhcpWatcher != null)
      this.dhcpWatcher.stop();
    if (this.apAdmin != null) {
      this.apAdmin.stopHotspot();
      releaseWifiLock();
      this.apAdmin = null;
    }
    if (this.connector != null)
    {
      this.connector.disconnect();
      this.connector = null;
    }
    if (this.gateway != null)
      this.gateway = null;
    TemporaryThreadManager.get().start(new RestartHotspotTask(this));
  }

  public void stopDhcpWatch()
  {
    if (this.dhcpWatcher != null)
      this.dhcpWatcher.stop();
  }

  /**
   * Reads the int as four bytes, lowest byte first, which matches how DhcpInfo stores addresses.
   * For example, 0x012BA8C0 gives 192.168.43.1. Masking with 0xFF keeps each part in 0..255 even
   * for negative ints.
   */
  public static String intToIp(int i) {
    StringBuilder sb = new StringBuilder();
    sb.append(i & 0xFF).append(".");
    sb.append(i >> 8 & 0xFF).append(".");
    sb.append(i >> 16 & 0xFF).append(".");
    sb.append(i >> 24 & 0xFF);

    return sb.toString();
  }
}
