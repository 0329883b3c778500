/*
 * Keeps app settings in a process-wide in-memory map that is filled once from SettingTable and
 * written through to it. Every read goes to the map only: the key is built as prefix + "_" + key,
 * and the public getters and setters use an empty prefix, so "server_address" is stored under
 * "_server_address". Typed getters parse the stored text and fall back to the default when the key
 * is absent or the text does not parse. Writes update the map first and then the table, either on
 * the calling thread or through a ConfigWriteTask on a worker thread. The remaining methods are
 * named settings with fixed keys and defaults.
 */
package com.tencent.huanji;

import com.tencent.huanji.db.table.SettingTable;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.util.concurrent.ConcurrentHashMap;

public class ConfigManager {

    /**
     * Created lazily by getInstance; volatile together with the synchronized getter gives every
     * thread the same, fully built instance.
     */
    private static volatile ConfigManager instance = null;
    /**
     * Package-private so ConfigWriteTask can write rows through it.
     */
    SettingTable table;
    /**
     * Holds every value as a string keyed by prefix + "_" + key; a concurrent map because putAsync
     * writes it while other threads read. Values go in through String.valueOf, so a null value is
     * kept as the text "null" rather than as a null entry.
     */
    private ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    /**
     * Loads every row on the thread that first calls getInstance, so that first call pays for the
     * table read.
     */
    private ConfigManager() {
        table = new SettingTable(AstApp.getAppContext());
        table.loadAllSettings(cache);
    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; any other stored text,
     * such as "1", reads as false rather than as the default.
     */
    private boolean getBoolean(String prefix, String key, boolean defaultValue) {
        try {
            return Boolean
                    .parseBoolean(getString(prefix + "_" + key, Boolean.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean("", key, defaultValue);
    }

    /**
     * Example: a stored "42" gives 42, while a stored "4.2" or "" throws NumberFormatException and
     * returns defaultValue.
     */
    private int getInt(String prefix, String key, int defaultValue) {
        try {
            return Integer.valueOf(getString(prefix + "_" + key, Integer.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }

    }

    public int getInt(String key, int defaultValue) {
        return getInt("", key, defaultValue);
    }

    /**
     * Byte.valueOf rejects text outside -128..127, so a stored "300" returns defaultValue.
     */
    private byte getByte(String prefix, String key, byte defaultValue) {
        try {
            return Byte.valueOf(getString(prefix + "_" + key, Byte.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private byte getByte(String key, byte defaultValue) {
        return getByte("", key, defaultValue);
    }

    private long getLong(String prefix, String key, long defaultValue) {
        try {
            return Long.valueOf(getString(prefix + "_" + key, Long.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }

    }

    public long getLong(String key, long defaultValue) {
        return getLong("", key, defaultValue);
    }

    private String getString(String prefix, String key, String defaultValue) {
        return getString(prefix + "_" + key, (Object) defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getString("", key, defaultValue);
    }

    /**
     * Takes the already combined key and looks it up directly; the typed getters reach this
     * overload because their boxed default is not a String. A missing key returns
     * String.valueOf(defaultValue), so a null default comes back as "null".
     */
    public String getString(String key, Object defaultValue) {
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        return String.valueOf(defaultValue);
    }

    /**
     * Writes the cache first, then the table; an update that changes no row falls through to an
     * insert. Returns true after a successful update, and the cache keeps the new value even if
     * both writes fail.
     */
    public boolean putSync(String prefix, String key, Object value) {
        try {
            cache.put(prefix + "_" + key, String.valueOf(value));
            if (!table.updateValue(prefix, key, String.valueOf(value))) {
                return table.insertValue(prefix, key, String.valueOf(value));
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns true at once, without waiting for the table write.
     */
    public boolean putAsync(String key, Object value) {
        return putAsync("", key, value);
    }

    /**
     * The map is updated before the task starts, so reads on any thread see the new value while
     * the row is still being written.
     */
    private boolean putAsync(final String prefix, final String key, final Object value) {
        cache.put(prefix + "_" + key, String.valueOf(value));
        TemporaryThreadManager.get().start(
                new ConfigWriteTask(ConfigManager.this, prefix, key, value)
        );
        return true;
    }

    /**
     * 保存值
     *
     * @param key   键
     * @param value 值
     */
    public boolean put(String key, Object value) {
        return putSync("", key, value);
    }

    public int getServerAddress() {
        return getInt("server_address", -1);
    }

    /**
     * Stored through put, so the table write runs on the calling thread.
     */
    public void setServerAddress(int address) {
        put("server_address", Integer.valueOf(address));
    }

    /**
     * The server as "host:port"; empty when not set. When set it wins over the server index.
     */
    public String getServerHost() {
        return getString("server_host", "");
    }

    public void setServerHost(String hostPort) {
        put("server_host", hostPort);
    }

    public int getH5ServerAddress() {
        return getInt("h5_server_address", -1);
    }

    /**
     * A fixed value, not read from the settings.
     */
    public String getProtocolVersion() {
        return "230";
    }

    public boolean isRequestAutoDelPackage() {
        return getBoolean("request_auto_del_package", true);
    }

    @Deprecated
    public int getReportSize(byte netType) {
        // The key includes the network type: netType 1 reads "_report_size_1", defaulting to 100.
        return getInt("report_size_" + netType, 100);
    }

    public int getReportMinSize() {
        return getInt("ST_report_min_size", 100);
    }

    public int getReportInterval() {
        // Default is 3 * 60 * 60 = 10800 when nothing is stored.
        return getInt("ST_report_interval", 3 * 60 * 60);
    }

    public byte getReportNetType(byte gprs) {
        // As in getReportSize, the key ends with the given byte; the default is 7.
        return getByte("report_netType_" + gprs, (byte) 7);
    }

    public boolean isKeyExistContinueDownload() {
        return getBoolean("key_exist_continue_download", true);
    }

    public void setKeyExistContinueDownload(boolean value) {
        put("key_exist_continue_download", Boolean.valueOf(value));
    }

    public long getServerTimeOffset() {
        return getLong("key_server_time_offset", 0);
    }

    public void setServerTimeOffset(long offset) {
        put("key_server_time_offset", Long.valueOf(offset));
    }

    /**
     * Maps each of the two known switch types to its key; any other type, including null, gives
     * null.
     */
    public String getWiseSwitchKey(AppConst.WISE_DOWNLOAD_SWITCH_TYPE type) {
        String key = null;
        if (type == AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE) {
            key = "key_wised_update_control_switch";
        } else if (type == AppConst.WISE_DOWNLOAD_SWITCH_TYPE.NEW_DOWNLOAD) {
            key = "key_wised_new_download_control_switch";
        }
        return key;
    }

    public boolean isWiseSwitchOn(AppConst.WISE_DOWNLOAD_SWITCH_TYPE type) {
        String key = getWiseSwitchKey(type);
        if (key != null) {
            // Only a stored integer 1 turns the switch on; a missing, different or unparsable
            // value is off, and so is a type without a key.
            return getInt(key, 0) == 1;
        }
        return false;
    }

    public boolean isWifiBookingDownload() {
        return getBoolean("key_wifi_booking_download", true);
    }

    public long getYingYongBaoLatestLaunchedTime() {
        return getLong("key_ying_yong_bao_latest_launched_time", 0);
    }

    public long getGoBackgroundTime() {
        return getLong("key_go_background_time", 0);
    }

    public void setSwitchAppDownloadUsed(boolean value) {
        put("key_switch_app_download_key_is_uesed", Boolean.valueOf(value));
    }

    public void setCachedTicket(String ticket) {
        put("key_wifi_auto_download_bookingdownload_cachedTicket", ticket);
    }

    public String getCachedTicket() {
        return getString("key_wifi_auto_download_bookingdownload_cachedTicket", "");
    }

    public boolean isCheckApkFileSize() {
        return getBoolean("key_download_start_check_apk_file_size", true);
    }

    public boolean isCheckPatchFileSize() {
        return getBoolean("key_download_start_check_patch_file_size", true);
    }

    public int getUpdateListRetryMaxTimes() {
        return getInt("key_appa_updatelist_request_fail_retry_max_times", 0);
    }

    public void setUpdateListRetryCurrentTimes(int times) {
        put("key_appa_updatelist_request_fail_retry_current_times", Integer.valueOf(times));
    }

    public int getUpdateListRetryCurrentTimes() {
        // Shares its key with setUpdateListRetryCurrentTimes, so it returns the last value written
        // there, or 0 before any write.
        return getInt("key_appa_updatelist_request_fail_retry_current_times", 0);
    }

    public long getLastShowNowifiPushTime() {
        return getLong("key_last_show_nowifi_download_push_time", 0);
    }

    public void setLastShowNowifiPushTime(long pushTime) {
        put("key_last_show_nowifi_download_push_time", Long.valueOf(pushTime));
    }

    public void setDownloadTicket(String ticket) {
        put("key_wifi_download_bookingdownload_Ticket", ticket);
    }

    public String getDownloadTicket() {
        return getString("key_wifi_download_bookingdownload_Ticket", "");
    }
}
