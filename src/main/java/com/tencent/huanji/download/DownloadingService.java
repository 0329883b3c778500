package com.tencent.huanji.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.notify.NotificationHelper;

/**
 * Foreground service that keeps downloads running while showing a notification.
 */
public class DownloadingService extends Service {
    /**
     * Once true, later start commands stop the service instead of showing a notification, until
     * resetBorn clears it.
     */
    public static boolean bornFlag;
    public static String TAG = "DownloadingService";

    static {
        bornFlag = false;
    }

    public static void resetBorn() {
        bornFlag = false;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A null intent does nothing, and the 2 returned tells the system not to recreate the service
     * after it is killed.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            super.onStartCommand(intent, flags, startId);
            boolean born = false;
            try {
                // A missing "born" extra counts as true, so only callers that set it to false take
                // the stop path.
                born = intent.getBooleanExtra("born", true);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Stops when the intent asks not to be born or while bornFlag is set.
            if (!born || bornFlag) {
                stopForeground(true);
                try {
                    stopSelf();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                }
            } else {
                String stringExtra = intent.getStringExtra("title");
                String stringExtra2 = intent.getStringExtra("content");
                String stringExtra3 = intent.getStringExtra("ticker");
                // The id from the intent goes only into the PendingIntent; the foreground
                // notification always uses getNotificationId().
                flags = intent.getIntExtra("notification_id", getNotificationId());
                Intent intent2 = new Intent();
                intent2.putExtra("notification_id", flags);
                // 268435456 is PendingIntent.FLAG_UPDATE_CURRENT, so a repeat start replaces the
                // extras of the earlier intent.
                PendingIntent service = PendingIntent.getService(this, getNotificationId(), intent2, 268435456);
                Notification notification = NotificationHelper.buildNotification(AstApp.getInstance(), stringExtra, stringExtra2, stringExtra3, service, false, true);
                // With no notification the service is never put in the foreground.
                if (notification != null) {
                    try {
                        startForeground(getNotificationId(), notification);
                    } catch (Throwable th) {
                        // failures to enter the foreground are ignored
                    }
                }
            }
        }
        return 2;
    }

    public int getNotificationId() {
        return 101;
    }

    /**
     * Starts the service in the foreground with a notification showing title and content, for as
     * long as a download runs; stop ends it.
     */
    public static void launch(Context context, String title, String content) {
        Intent intent = new Intent(context, DownloadingService.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("ticker", title);
        try {
            context.startService(intent);
        } catch (Exception e) {
            // the service may not be startable; ignored
        }
    }

    /** Removes the notification and stops the service. */
    public static void stop(Context context) {
        context.stopService(new Intent(context, DownloadingService.class));
    }
}
