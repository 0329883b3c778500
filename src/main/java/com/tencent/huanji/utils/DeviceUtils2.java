/*
 * Collects device facts for the rest of the app: heap size, data-partition space, screen size and
 * density, telephony and Wi-Fi identifiers, the app's version code, CPU ABIs, vendor checks and
 * locale. The methods are static and read Build, SystemProperties, Settings or system services,
 * mostly through the application context from AstApp. initScreenInfo fills the screen fields and
 * may switch off the two feature flags, so those fields hold their defaults until it has run.
 * getVersionCode and getModel cache their first result in static fields. getAid reads the saved
 * aid file, and saveAidIfMissing hands a new aid to AidWriter to be written on a background
 * thread.
 */
package com.tencent.huanji.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.kapalaiadapter.KapalaiAdapter;
import com.tencent.huanji.kapalaiadapter.KapalaiConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.regex.Pattern;

public class DeviceUtils2 {
    /**
     * Zero means not loaded yet; getVersionCode fills it on its first successful lookup and
     * returns it from then on.
     */
    static int cachedVersionCode = 0;
    /**
     * Pixel sizes of the screen's longer and shorter sides, set by initScreenInfo whatever the
     * current orientation; both stay 0 until it runs.
     */
    public static int screenLongSide;
    public static int screenShortSide;
    public static float screenDensity;
    public static String deviceModel;
    /**
     * Both flags start true and are only ever turned off, by initScreenInfo.
     */
    public static boolean advancedModeEnabled = true;
    public static boolean useHighResImages = true;
    
    /**
     * Maximum heap the VM will allow, in whole megabytes by integer division; for example
     * 268435456 bytes gives 256.
     */
    public static final int getHeapSizeMb() {
        return (int) (Runtime.getRuntime().maxMemory() / 1024L / 1024L);
    }
    
    /**
     * Heap size as a multiple of 48 MB: a 96 MB heap gives 2.0 and a 24 MB heap gives 0.5.
     */
    public static final float getHeapScale() {
        return ((float) DeviceUtils2.getHeapSizeMb()) / 48;
    }
    
    /**
     * Available bytes on the data partition, computed as block size times available blocks, or -1
     * when the data directory does not exist. Both factors are cast to long first so the product
     * cannot overflow int.
     */
    public static long getDataFreeSpace() {
        long freeBytes = -1;
        File dataDirectory = Environment.getDataDirectory();
        if(dataDirectory.exists()) {
            StatFs stats = new StatFs(dataDirectory.getPath());
            freeBytes = ((long) stats.getBlockSize()) * ((long) stats.getAvailableBlocks());
        }
        return freeBytes;
    }
    
    /**
     * Works like getDataFreeSpace but multiplies by the total block count, giving the partition's
     * full size, or -1.
     */
    public static long getDataTotalSpace() {
        long totalBytes = -1;
        File dataDirectory = Environment.getDataDirectory();
        if(dataDirectory.exists()) {
            StatFs stats = new StatFs(dataDirectory.getPath());
            totalBytes = ((long) stats.getBlockSize()) * ((long) stats.getBlockCount());
        }
        return totalBytes;
    }
    
    /**
     * Orientation 1 is portrait, so width is taken as the short side; 2 is landscape, so height
     * is; any other value falls back to min and max of the two.
     */
    public static void initScreenInfo(Context context) {
        if(context.getResources().getConfiguration().orientation == 1) {
            DeviceUtils2.screenShortSide = context.getResources().getDisplayMetrics().widthPixels;
            DeviceUtils2.screenLongSide = context.getResources().getDisplayMetrics().heightPixels;
        }
        else if(context.getResources().getConfiguration().orientation == 2) {
            DeviceUtils2.screenShortSide = context.getResources().getDisplayMetrics().heightPixels;
            DeviceUtils2.screenLongSide = context.getResources().getDisplayMetrics().widthPixels;
        }
        else {
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
            DeviceUtils2.screenShortSide = Math.min(widthPixels, heightPixels);
            DeviceUtils2.screenLongSide = Math.max(widthPixels, heightPixels);
        }
        DeviceUtils2.screenDensity = context.getResources().getDisplayMetrics().density;
        int longestSide = DeviceUtils2.screenShortSide > DeviceUtils2.screenLongSide ? DeviceUtils2.screenShortSide : DeviceUtils2.screenLongSide;
        // For example, 720x1280 at density 2.0 keeps high-res images, and so does 480x800 at 1.5,
        // but 480x854 at density 1.0 turns them off.
        if(longestSide < 800 || DeviceUtils2.screenDensity <= 1) {
            DeviceUtils2.useHighResImages = false;
        }
        // Advanced mode is turned off below SDK 7 or when the device lacks multi-touch.
        if(SystemUtils.getSdkVersion() < 7 || !SystemUtils.hasMultiTouchSupport()) {
            DeviceUtils2.advancedModeEnabled = false;
        }
    }
    
    /**
     * Returns the TelephonyManager device ID, or an empty string when READ_PHONE_STATE is not
     * granted (0 means granted), when the check itself throws, when the ID is null or empty, or
     * when the lookup throws anything; it never returns null.
     */
    public static String getDeviceId2() {
        String result;
        String deviceId;
        int permission = -1;
        try {
            permission = AstApp.getAppContext().checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE");
        }
        catch(Exception e) {
        }
        if(permission != 0) {
            result = "";
        }
        else {
            try {
                deviceId = ((TelephonyManager) AstApp.getAppContext().getSystemService("phone")).getDeviceId();
                if(TextUtils.isEmpty(deviceId)) {
                    deviceId = "";
                }
                result = deviceId;
            }
            catch(Throwable e) {
                result = "";
            }
        }
        return result;
    }
    
    /**
     * Same contract as getDeviceId2 for the subscriber ID, except that the permission check is not
     * wrapped in a try and the lookup catches only Exception rather than Throwable.
     */
    public static String getSubscriberId2() {
        String result;
        String subscriberId;
        if(AstApp.getAppContext().checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") != 0) {
            result = "";
        }
        else {
            try {
                subscriberId = ((TelephonyManager) AstApp.getAppContext().getSystemService("phone")).getSubscriberId();
                if(TextUtils.isEmpty(subscriberId)) {
                    subscriberId = "";
                }
                result = subscriberId;
            }
            catch(Exception e) {
                result = "";
            }
        }
        return result;
    }
    
    /**
     * True only when index is in range and the element is neither null nor empty; an out-of-range
     * index or a null array throws inside the try and gives false.
     */
    public static boolean hasNonEmptyAt(String[] values, int index) {
        boolean nonEmpty = false;
        try {
            if(values[index] != null && !TextUtils.isEmpty(values[index])) {
                nonEmpty = true;
            }
        }
        catch(Exception e) {
        }
        return nonEmpty;
    }
    
    /**
     * Reads the MAC from the current Wi-Fi connection info; gives an empty string when the
     * connection info is null or the lookup throws.
     */
    public static String getWifiMacAddress() {
        String macAddress;
        try {
            WifiInfo connectionInfo = ((WifiManager) AstApp.getAppContext().getSystemService("wifi")).getConnectionInfo();
            macAddress = connectionInfo != null ? connectionInfo.getMacAddress() : "";
        }
        catch(Throwable e) {
            e.printStackTrace();
            macAddress = "";
        }
        return macAddress;
    }
    
    public static String getAndroidId() {
        return Settings.Secure.getString(AstApp.getAppContext().getContentResolver(), "android_id");
    }
    
    /**
     * Empty string when storage is not readable; otherwise whatever readFile returns for the .aid
     * file, the same path AidWriter writes to.
     */
    public static String getAid() {
        String aid = "";
        if(StorageUtils.isStorageReadable()) {
            aid = StorageUtils.readFile(StorageUtils.getStorageRootPath() + "/.aid");
        }
        return aid;
    }
    
    /**
     * Writes only when aid is non-empty, existingAid is empty and storage is writable; the write
     * runs on a thread from TemporaryThreadManager, so the caller does not wait on file I/O.
     */
    public static void saveAidIfMissing(String aid, String existingAid) {
        if(TextUtils.isEmpty(aid) || !TextUtils.isEmpty(existingAid) || !StorageUtils.isStorageWritable()) {
            return;
        }
        
        TemporaryThreadManager.get().start(new AidWriter(aid));
    }
    
    /**
     * Loads versionCode from this package's PackageInfo once; if the lookup fails the cache stays
     * 0, so this call returns 0 and the next call tries again.
     */
    public static int getVersionCode() {
        int versionCode;
        if(DeviceUtils2.cachedVersionCode > 0) {
            versionCode = DeviceUtils2.cachedVersionCode;
        }
        else {
            try {
                PackageInfo packageInfo = AstApp.getAppContext().getPackageManager().getPackageInfo(AstApp.getAppContext().getPackageName(), 0);
                if(packageInfo != null) {
                    DeviceUtils2.cachedVersionCode = packageInfo.versionCode;
                }
            }
            catch(PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            versionCode = DeviceUtils2.cachedVersionCode;
        }
        return versionCode;
    }
    
    /**
     * Returns Build.CPU_ABI, joined with a comma to CPU_ABI2 when the SDK is 8 or higher and that
     * field can be read, as in armeabi-v7a,armeabi.
     */
    public static String getCpuAbis() {
        String abis = Build.CPU_ABI;
        if(Build.VERSION.SDK_INT >= 8) {
            // CPU_ABI2 is looked up by reflection
            Field field;
            try {
                // Resolving the field at run time keeps this code working where CPU_ABI2 does not
                // exist; any failure just leaves the second ABI out.
                field = Build.class.getField("CPU_ABI2");
            }
            catch(SecurityException e) {
                e.printStackTrace();
                field = null;
            }
            catch(NoSuchFieldException e) {
                e.printStackTrace();
                field = null;
            }
            String secondaryAbi;
            if(field != null) {
                try {
                    // CPU_ABI2 is a static field, so no instance is passed.
                    secondaryAbi = (String) field.get(null);
                }
                catch(IllegalArgumentException e) {
                    e.printStackTrace();
                    secondaryAbi = null;
                }
                catch(IllegalAccessException e) {
                    e.printStackTrace();
                    secondaryAbi = null;
                }
                catch(Throwable e) {
                    e.printStackTrace();
                    secondaryAbi = null;
                }
            }
            else {
                secondaryAbi = null;
            }
            if(secondaryAbi != null) {
                abis = abis + "," + secondaryAbi;
            }
        }
        return abis;
    }
    
    /**
     * Caches Build.MODEL in deviceModel on the first call; if deviceModel was already set to a
     * non-empty value, that value is returned instead.
     */
    public static String getModel() {
        String model;
        if(TextUtils.isEmpty(DeviceUtils2.deviceModel)) {
            DeviceUtils2.deviceModel = Build.MODEL;
            model = DeviceUtils2.deviceModel;
        }
        else {
            model = DeviceUtils2.deviceModel;
        }
        return model;
    }
    
    public static String getManufacturerModel() {
        return Build.MANUFACTURER + "-" + Build.MODEL;
    }
    
    /**
     * True when the MIUI version property is set; otherwise true when the manufacturer, stripped
     * of whitespace and lowercased, contains xiaomi.
     */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name", null)) ? true
                : Build.MANUFACTURER != null ? DeviceUtils2.removeWhitespace(Build.MANUFACTURER).toLowerCase().contains("xiaomi") : false;
    }
    
    public static boolean isVivo() {
        // The manufacturer-model string is lowercased and stripped of whitespace before the match.
        return DeviceUtils2.removeWhitespace((Build.MANUFACTURER + "-" + Build.MODEL).toLowerCase()).contains("vivo");
    }
    
    /**
     * Looks for oppo in the manufacturer, then in the build fingerprint, ignoring case; an
     * exception is logged and gives false.
     */
    public static boolean isOppo() {
        try {
            String manufacturer = Build.MANUFACTURER;
            if(!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains("oppo")) {
                return true;
            }
            String fingerprint = Build.FINGERPRINT;
            if(!TextUtils.isEmpty(fingerprint) && fingerprint.toLowerCase().contains("oppo")) {
                return true;
            }
        }
        catch(Exception e) {
            Log.e("DeviceUtils", e.getMessage(), e);
        }
        
        return false;
    }
    
    public static boolean isHuawei() {
        // Matches huawei in either the manufacturer or the fingerprint property, each lowercased
        // and stripped of whitespace.
        return DeviceUtils2.removeWhitespace(SystemProperties.get("ro.product.manufacturer", null).toLowerCase()).contains("huawei") || DeviceUtils2.removeWhitespace(SystemProperties.get("ro.build.fingerprint", null).toLowerCase()).contains("huawei");
    }
    
    /**
     * Removes spaces, tabs and line breaks; null input gives an empty string rather than null, so
     * callers can chain toLowerCase without a null check.
     */
    public static String removeWhitespace(String text) {
        String result = "";
        if(text != null) {
            result = Pattern.compile("\\s*|\t|\r|\n").matcher(text).replaceAll(result);
        }
        return result;
    }
    
    /**
     * True when the manufacturer property or the build fingerprint contains meizu; any exception
     * gives false.
     */
    public static boolean isMeizu() {
        try {
            if(SystemProperties.get("ro.product.manufacturer", "").toLowerCase().contains("meizu") || Build.FINGERPRINT.toLowerCase().contains("meizu")) {
                return true;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        
        return false;
    }
    
    public static boolean isGionee() {
        // Both properties pass through removeWhitespace, which turns null into an empty string, so
        // a missing property simply fails to match.
        String productName = SystemProperties.get("ro.product.name", null);
        String manufacturer = SystemProperties.get("ro.product.manufacturer", null);
        return DeviceUtils2.removeWhitespace(productName).toLowerCase().contains("gionee") ? true : DeviceUtils2.removeWhitespace(manufacturer).toLowerCase().contains("gionee");
    }
    
    public static boolean isChineseLanguage() {
        // Compares only the language part of the default locale, so zh_CN and zh_TW both count.
        return Locale.getDefault().getLanguage().trim().toLowerCase().equals("zh");
    }
    
    /**
     * Returns true as soon as install_non_market_apps is positive, and false if that first read
     * throws. When the first value is 0 or less, the setting is read again and the result follows
     * the second read, falling back to the first result if that read throws.
     */
    public static boolean isNonMarketInstallEnabled(Context context) {
        boolean enabled = true;
        boolean firstCheck;
        try {
            firstCheck = Settings.Secure.getInt(context.getContentResolver(), "install_non_market_apps", 0) > 0;
            if(firstCheck) {
                return firstCheck;
            }
        }
        catch(Exception e) {
            return false;
        }
        
        try {
            if(Settings.Secure.getInt(context.getContentResolver(), "install_non_market_apps", 0) <= 0) {
                enabled = false;
            }
        }
        catch(Exception e) {
            enabled = firstCheck;
        }
        
        return enabled;
    }
    
    /**
     * Returns phone numbers from KapalaiAdapter, using the alternate call when
     * KapalaiConfig.useAlternateApi is set. It returns null when the permission is missing, the
     * result is empty or any exception occurs, so callers never receive an empty array.
     */
    public static String[] getPhoneNumbers() {
        String[] numbers = null;
        int permission = -1;
        try {
            permission = AstApp.getAppContext().checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE");
        }
        catch(Exception e) {
        }
        if(permission != 0) {
            return numbers;
        }
        
        try {
            if(!KapalaiConfig.useAlternateApi) {
                numbers = KapalaiAdapter.getInstance().getPhoneNumbers(AstApp.getAppContext());
            }
            else {
                numbers = KapalaiAdapter.getInstance().getPhoneNumbersAlternate(AstApp.getAppContext());
            }
            if(numbers != null && numbers.length == 0) {
                numbers = null;
            }
        }
        catch(Exception e) {
        }
        
        return numbers;
    }
    
    /**
     * Same rules as getPhoneNumbers for SIM serial numbers, except that the permission check is
     * not wrapped in a try.
     */
    public static String[] getSimSerialNumbers() {
        String[] serials = null;
        if(AstApp.getAppContext().checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") != 0) {
            return serials;
        }
        
        try {
            if(!KapalaiConfig.useAlternateApi) {
                serials = KapalaiAdapter.getInstance().getSimSerialNumbers(AstApp.getAppContext());
            }
            else {
                serials = KapalaiAdapter.getInstance().getSimSerialNumbersAlternate(AstApp.getAppContext());
            }
            if(serials != null && serials.length == 0) {
                serials = null;
            }
        }
        catch(Exception e) {
        }
        
        return serials;
    }
    
    /**
     * Requires isVivo to be true and x21 to appear in the same lowercased, whitespace-free
     * manufacturer-model string.
     */
    public static boolean isVivoX21() {
        return DeviceUtils2.isVivo() && DeviceUtils2.removeWhitespace((Build.MANUFACTURER + "-" + Build.MODEL).toLowerCase()).contains("x21");
    }
}
