package com.tencent.huanji.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.tencent.huanji.R;

/**
 * Builds the notifications of the app (the download service's foreground notification) on the
 * app's own channel, made on first use.
 */
public class NotificationHelper {

    static final String CHANNEL_ID = "huanji_download";

    public static Notification buildNotification(Context context, String title, String content, String ticker,
                                                 PendingIntent intent, boolean autoCancel, boolean ongoing) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_download), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        return builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setContentIntent(intent)
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing)
                .build();
    }
}
