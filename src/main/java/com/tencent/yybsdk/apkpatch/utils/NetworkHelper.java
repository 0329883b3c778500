/*
 * A process-wide singleton that holds an Android Context for network queries and a qua string
 * built once from device data. attachContext must run with a non-null context before
 * getNetworkType can report anything but 0. Until then, getQua returns "". The qua string is
 * static, so every caller sees the value built by the first successful attach.
 */
package com.tencent.yybsdk.apkpatch.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.yybsdk.apkpatch.utils.qua.DeviceUtils;
import com.tencent.yybsdk.apkpatch.utils.qua.QuaBuilder;

public class NetworkHelper {

    private static NetworkHelper instance = null;
    private static String qua = "";
    private Context context;
    private boolean initialized = false;

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls share one
     * object.
     */
    public static synchronized NetworkHelper getInstance() {
        if (instance == null) {
            instance = new NetworkHelper();
        }
        return instance;
    }

    private NetworkHelper() {

    }

    /**
     * Qua支持
     *
     * @param context 上下文
     */
    private boolean ensureInitialized(Context context) {
        // A null context returns false and leaves the helper uninitialized, so a later attach with
        // a real context can still build the string; after the first success, later calls do
        // nothing.
        if (context == null) {
            return false;
        }

        if (!initialized) {
            DeviceUtils.init(context);

            QuaBuilder builder = new QuaBuilder();
            qua = builder.build(context, "100", "TMUpdateSDK",
                    "100", "", "NA", DeviceUtils.deviceType.ordinal());
            // Resets the shared static counter at the same moment the string is built.
            this.reportCount = 0;
            this.initialized = true;
        }

        return true;
    }

    /**
     * A later call replaces the stored context but does not rebuild the qua string.
     */
    public void attachContext(Context ctx) {
        this.context = ctx;
        ensureInitialized(ctx);
    }

    /**
     * 获取当前的网络类型
     *
     * @return int值， 1：wifi 0:无网络 2:2g 3:3g 4:4g
     */
    public int getNetworkType() {
        try {
            if (context == null)
                return 0;

            // Checking the permission first avoids querying the connectivity service without it; a
            // denied permission counts as no network.
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                    == PackageManager.PERMISSION_DENIED)
                return 0;

            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            if (networkInfo == null)
                return 0;

            int network_type = networkInfo.getType();
            if (network_type == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else if (network_type == ConnectivityManager.TYPE_MOBILE) {
                int sub_type = networkInfo.getSubtype();
                // Only GPRS, EDGE and CDMA map to 2, and only LTE maps to 4; every other mobile
                // subtype, including unknown ones, is reported as 3.
                switch (sub_type) {
                    /* 2G 网络 */
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return 2;
                    /* 4G 网络 */
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return 4;
                    default:
                        return 3;
                }
            }
        } catch (Exception e) {
            return 0;
        }

        // Active networks that are neither Wi-Fi nor mobile, such as Ethernet, also report 0.
        return 0;
    }


    public String getQua() {
        return qua;
    }

    private static int reportCount = 0;

}
