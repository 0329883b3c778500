package com.tencent.huanji.kapalaiadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone numbers and SIM serials of every active SIM on a dual-SIM phone. Callers check
 * READ_PHONE_STATE first; values a SIM does not give are left out.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class KapalaiAdapter {

    private static KapalaiAdapter instance;

    public static synchronized KapalaiAdapter getInstance() {
        if (instance == null) {
            instance = new KapalaiAdapter();
        }
        return instance;
    }

    public String[] getPhoneNumbers(Context context) {
        List<String> result = new ArrayList<String>();
        for (SubscriptionInfo info : subscriptions(context)) {
            add(result, info.getNumber());
        }
        return result.toArray(new String[0]);
    }

    public String[] getSimSerialNumbers(Context context) {
        List<String> result = new ArrayList<String>();
        for (SubscriptionInfo info : subscriptions(context)) {
            add(result, info.getIccId());
        }
        return result.toArray(new String[0]);
    }

    /** Asks TelephonyManager per subscription id (its hidden getLine1Number(int)). */
    public String[] getPhoneNumbersAlternate(Context context) throws Exception {
        return perSubscription(context, "getLine1Number");
    }

    /** Asks TelephonyManager per subscription id (its hidden getSimSerialNumber(int)). */
    public String[] getSimSerialNumbersAlternate(Context context) throws Exception {
        return perSubscription(context, "getSimSerialNumber");
    }

    private String[] perSubscription(Context context, String method) throws Exception {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        List<String> result = new ArrayList<String>();
        for (SubscriptionInfo info : subscriptions(context)) {
            add(result, (String) ReflectHelper.invoke(tm, method, new Object[]{info.getSubscriptionId()}));
        }
        return result.toArray(new String[0]);
    }

    private static List<SubscriptionInfo> subscriptions(Context context) {
        SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        List<SubscriptionInfo> list = sm == null ? null : sm.getActiveSubscriptionInfoList();
        return list != null ? list : new ArrayList<SubscriptionInfo>();
    }

    private static void add(List<String> list, String value) {
        if (value != null && value.length() > 0) {
            list.add(value);
        }
    }
}
