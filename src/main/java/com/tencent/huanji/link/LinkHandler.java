package com.tencent.huanji.link;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app links: tsp://host?params opens the screen the host names, each query parameter going
 * along as a string extra (webview?url=... gives BrowserActivity its "url"); http(s) links open in
 * the in-app browser. Screens are named by class so a route compiles before its screen does.
 */
public class LinkHandler {

    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        ROUTES.put("sp_finish", "com.tencent.huanji.activity.RMDPhoneFinishActivityV2");
        ROUTES.put("dl_mgr", "com.tencent.huanji.activity.DownloadActivity");
        ROUTES.put("webview", "com.tencent.huanji.activity.BrowserActivity");
        ROUTES.put("sp_apprestore", "com.tencent.huanji.activity.AppInstallActivity");
        ROUTES.put("settings", "com.tencent.huanji.activity.UCSettingActivity");
        ROUTES.put("about", "com.tencent.huanji.activity.UCAboutActivity");
    }

    public static void handleLink(Context context, String link) {
        handleLink(context, link, null);
    }

    public static void handleLink(Context context, String link, Bundle extras) {
        if (link == null) {
            return;
        }
        Uri uri = Uri.parse(link);
        Intent intent = new Intent();
        if ("tsp".equals(uri.getScheme()) && ROUTES.containsKey(uri.getHost())) {
            intent.setClassName(context, ROUTES.get(uri.getHost()));
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            intent.setClassName(context, ROUTES.get("webview"));
            intent.putExtra("url", link);
        } else {
            return;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openLink(Context context, String link, Bundle extras) {
        handleLink(context, link, extras);
    }

    public static void openLink(Context context, Uri uri, Bundle extras) {
        handleLink(context, uri.toString(), extras);
    }

    /** A tsp:// link this class routes, or an intent some installed app answers. */
    public static boolean canHandle(Context context, Intent intent) {
        Uri uri = intent.getData();
        if (uri != null && "tsp".equals(uri.getScheme())) {
            return ROUTES.containsKey(uri.getHost());
        }
        return isIntentAvailable(context, intent);
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        return isIntentAvailable(context, intent);
    }
}
