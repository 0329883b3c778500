package com.tencent.huanji.switchphone;

import android.net.Uri;

/**
 * What the new phone's QR code carries to the old one: its hotspot's name and password and the
 * connect code the old phone logs in with, written as hj://connect?ssid=..&pwd=..&code=..
 */
public class ConnectQrCode {

    public final String ssid;
    public final String password;
    public final int code;

    ConnectQrCode(String ssid, String password, int code) {
        this.ssid = ssid;
        this.password = password;
        this.code = code;
    }

    /** New phone: the text for its hotspot, once the hotspot is up. */
    public static String write(SwitchPhoneManager manager) {
        return new Uri.Builder().scheme("hj").authority("connect")
                .appendQueryParameter("ssid", manager.ssid)
                .appendQueryParameter("pwd", manager.password)
                .appendQueryParameter("code", String.valueOf(manager.getConnectCode()))
                .build().toString();
    }

    /** Old phone: the scanned text read back; null for any other QR code. */
    public static ConnectQrCode read(String text) {
        Uri uri = Uri.parse(text == null ? "" : text);
        if (!"hj".equals(uri.getScheme()) || !"connect".equals(uri.getAuthority()) || uri.getQueryParameter("ssid") == null) {
            return null;
        }
        try {
            return new ConnectQrCode(uri.getQueryParameter("ssid"), uri.getQueryParameter("pwd"),
                    Integer.parseInt(uri.getQueryParameter("code")));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
