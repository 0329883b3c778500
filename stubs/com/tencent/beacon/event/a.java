// Stand-in for com.tencent.beacon.event.a, the entry class of the maker's Beacon analytics SDK
// (obfuscated name), written from its callers (BeaconInitTask, ReportTask, BeaconReporter,
// AccessibilityReporter, PackageBuilder, DetectTaskRunnable, StatisticsManager by reflection).
// Nothing goes over the network: it keeps its settings and the events it is given in memory.
package com.tencent.beacon.event;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a {
    /** One reported user action. */
    public static class Event {
        public final String name;
        public final boolean success;
        public final long elapse, size;
        public final Map<String, String> params;
        public final boolean realtime;

        Event(String name, boolean success, long elapse, long size, Map<String, String> params, boolean realtime) {
            this.name = name;
            this.success = success;
            this.elapse = elapse;
            this.size = size;
            this.params = params;
            this.realtime = realtime;
        }
    }

    public static final Map<String, String> additionalInfo = new HashMap<>();
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    public static volatile String channelId, userId, appVersion;
    private static volatile Context context;

    /** Extra values sent with every event. */
    public static void a(Map<String, String> info) {
        additionalInfo.putAll(info);
    }

    public static void b(String channel) {
        channelId = channel;
    }

    public static void c(String user) {
        userId = user;
    }

    public static void a(String version) {
        appVersion = version;
    }

    /** Starts the SDK. */
    public static void a(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The device id the SDK reports under: ANDROID_ID once started, "" before. */
    public static String d() {
        return context == null ? "" : com.tencent.a.b.c.b(context);
    }

    /** Records a user action; params are copied. */
    public static boolean a(String name, boolean success, long elapse, long size, Map<String, String> params, boolean realtime) {
        events.add(new Event(name, success, elapse, size, params == null ? null : new HashMap<>(params), realtime));
        return true;
    }

    /** The name StatisticsManager looks up by reflection. */
    public static boolean onUserAction(String name, boolean success, long elapse, long size, Map<String, String> params, boolean realtime) {
        return a(name, success, elapse, size, params, realtime);
    }
}
