/*
 * Holds device and client details and flattens them into one report key string with toReportKey.
 * Fields are appended in a fixed order, separated by underscores, ampersands and slashes, with the
 * literal placeholders NA, 14 and V3; a null string field appears as the text null.
 */
package com.tencent.huanji.utils;

import android.text.TextUtils;

public final class ReportInfo {

	public String productId;
	public String channelCode;
	public String deviceModel;
	public String osVersion;
	public String versionCode;
	public String subChannel;
	public String imei;
	public String networkType;
	public int screenHeight;
	public int screenWidth;
	public int sdkVersion;
	public int romVersion;
	public boolean isRooted;

    public String toReportKey() {
        
        StringBuffer packageId = new StringBuffer();
        
        packageId.append(productId).append("_").append(deviceModel);
        // subChannel and versionCode are added here only when subChannel is non-empty.
        if (!TextUtils.isEmpty(subChannel)) {
            packageId.append("_").append(subChannel).append("_").append(versionCode);
        }
        
        final String encodeVersion = getEncodedVersion();
        
        packageId.append("/").append(encodeVersion);
        packageId.append("&").append("NA");
        packageId.append("/").append(encodeVersion);

        packageId.append("/").append(osVersion).append("_").append(versionCode);

        packageId.append("&").append(networkType);
        packageId.append("_").append(sdkVersion);
        packageId.append("_").append(romVersion);
        packageId.append("_").append((isRooted ? 1 : 0));

        // Screen sizes are divided by 16 with integer truncation, so 1080 by 1920 becomes 67_120.
        packageId.append("&").append(screenWidth / 16).append("_").append(screenHeight / 16);
        packageId.append("_").append("14");

        packageId.append("&").append(channelCode);

        packageId.append("&").append(imei);

        packageId.append("&").append("NA");
        packageId.append("&").append("V3");

        return packageId.toString();
    }

    /**
     * Prefixes versionCode with 0, so 5 becomes 05 and a null versionCode becomes 0null.
     */
    public String getEncodedVersion() {

        StringBuffer encodeVersion = new StringBuffer();
        
        encodeVersion.append("0");

        encodeVersion.append(versionCode);

        return encodeVersion.toString();
    }
}
