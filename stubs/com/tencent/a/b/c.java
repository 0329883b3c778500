// Stand-in for com.tencent.a.b.c of the maker's device-id SDK (obfuscated name), written from its
// one caller (STDeviceInfo.getDeviceId): b(Context) gives the device's ANDROID_ID.
package com.tencent.a.b;

import android.content.Context;
import android.provider.Settings;

public class c {
    public static String b(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
