package com.tencent.huanji;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.apkinfo.comment.reader.ApkCommentReader;
import com.tencent.huanji.protocol.jce.Terminal;
import com.tencent.huanji.protocol.jce.TerminalExtra;
import com.tencent.huanji.utils.DeviceUtils2;

import java.io.File;
import java.util.UUID;

/**
 * Process-wide identity (guid, version, build number, channel, QUA), the server picked in the
 * debug server setting, the values the last server head carried, and the transfer flags. init()
 * fills the identity; it runs first in AstApp.onCreate.
 */
public final class Global {

    /** The role of this phone in the transfer. */
    public enum PhoneStatus {
        NEW_PHONE, OLD_PHONE
    }

    /**
     * Server names and their domains, index for index; the index is the one ConfigManager
     * getServerAddress stores. The debug setting offers the first serverCount of them.
     */
    public static String[] serverNames = {"正式环境", "测试环境", "开发环境"};
    public static String[] s = {"server.gateway.example", "test.gateway.example", "dev.gateway.example"};
    public static int serverCount = 2;

    public static boolean isInstantTransfer, isSecondPassReceive, isSecondPass, switchOn,
            isDownloadMode, needDeleteTempFiles, isDebugMode, apkFlag;

    private static String qua = "", guid = "", channelId = "0", buildNo = "0", versionName = "";
    private static int versionCode;
    private static PhoneStatus phoneStatus;
    private static long serverTimeOffset, sequence, areaCode;
    private static String message, traceId;

    private Global() {
    }

    /**
     * Version from the package, build number from the BUILD_NO meta-data, channel from the APK's
     * zip comment ("0" when none), guid made once and kept in ConfigManager. The QUA reads
     * "HJ_<versionName>/<versionCode>&<buildNo>_<channel>&<Android release>".
     */
    public static synchronized void init() {
        Context context = AstApp.getInstance();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
            ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (app.metaData != null) {
                buildNo = String.valueOf(app.metaData.getInt("BUILD_NO"));
            }
            String channel = ApkCommentReader.readChannelId(new File(app.sourceDir));
            if (!TextUtils.isEmpty(channel)) {
                channelId = channel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        guid = ConfigManager.getInstance().getString("key_guid", "");
        if (TextUtils.isEmpty(guid)) {
            guid = UUID.randomUUID().toString().replace("-", "");
            ConfigManager.getInstance().put("key_guid", guid);
        }
        serverTimeOffset = ConfigManager.getInstance().getServerTimeOffset();
        qua = "HJ_" + versionName + "/" + versionCode + "&" + buildNo + "_" + channelId + "&" + Build.VERSION.RELEASE;
    }

    /** Called when the protocol environment refreshes: reads the identity again. */
    public static void reset() {
        init();
    }

    public static String getQua() {
        return qua;
    }

    public static String getGuid() {
        return guid;
    }

    public static String getPhoneGuid() {
        return guid;
    }

    public static String getUserId() {
        return guid;
    }

    public static String getClientId() {
        return guid;
    }

    public static String getReportTag() {
        return qua;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getRequestChannel() {
        return channelId;
    }

    public static String getBuildNo() {
        return buildNo;
    }

    public static int getAppVersionCode() {
        return versionCode;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getAppVersionName() {
        return versionName;
    }

    public static String getVersionName() {
        return versionName;
    }

    /** No login in this app, so no QQ number. */
    public static long getUin() {
        return 0;
    }

    public static String getImei() {
        return DeviceUtils2.getDeviceId2();
    }

    public static String getAndroidId() {
        return DeviceUtils2.getAndroidId();
    }

    /** imei, wifi mac, imsi, android id and model under tags 0 to 4. */
    public static Terminal getTerminal() {
        Terminal terminal = new Terminal();
        terminal.tag0Text = getImei();
        terminal.tag1Text = DeviceUtils2.getWifiMacAddress();
        terminal.tag2Text = DeviceUtils2.getSubscriberId2();
        terminal.tag3Text = getAndroidId();
        terminal.tag4Text = Build.MODEL;
        return terminal;
    }

    public static Terminal getClientInfo() {
        return getTerminal();
    }

    /** CPU ABIs and the time the head was built. */
    public static TerminalExtra getTerminalExtra() {
        TerminalExtra extra = new TerminalExtra();
        extra.tag0Text = DeviceUtils2.getCpuAbis();
        extra.timestamp = System.currentTimeMillis();
        return extra;
    }

    public static PhoneStatus getPhoneStatus() {
        return phoneStatus;
    }

    public static void setPhoneStatus(PhoneStatus status) {
        phoneStatus = status;
    }

    public static boolean isDebug() {
        return (AstApp.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isHttpEnabled() {
        return true;
    }

    /** Server clock minus local clock in ms; kept in ConfigManager for the stat codec. */
    public static long getServerTimeOffset() {
        return serverTimeOffset;
    }

    public static void setServerTimeOffset(long offset) {
        serverTimeOffset = offset;
        ConfigManager.getInstance().put("key_server_time_offset", offset);
    }

    public static void setMessage(String msg) {
        message = msg;
    }

    public static void setSequence(long seq) {
        sequence = seq;
    }

    public static void setTraceId(String id) {
        traceId = id;
    }

    public static long getAreaCode() {
        return areaCode;
    }

    public static void setAreaCode(long code) {
        areaCode = code;
    }

    /** True when the server chosen in the debug setting is used; release builds use server 0. */
    public static boolean z() {
        return isDebug();
    }

    /** The built-in fallback IPs of NACEngineParameter are placeholders, so none are advertised. */
    public static boolean a() {
        return false;
    }

    private static int serverIndex() {
        int index = ConfigManager.getInstance().getServerAddress();
        return z() && index >= 0 && index < serverCount ? index : 0;
    }

    public static String getServerName() {
        return serverNames[serverIndex()];
    }

    /** The "host:port" of the server-address setting when set, else the indexed domain. */
    public static String getDefaultDomain() {
        String host = ConfigManager.getInstance().getServerHost();
        return !TextUtils.isEmpty(host) ? host : s[serverIndex()];
    }
}
