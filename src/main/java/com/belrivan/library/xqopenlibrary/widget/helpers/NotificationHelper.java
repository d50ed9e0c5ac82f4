/*
 * Posts notifications that open an activity when tapped: the constructor registers one
 * notification channel on Android O and later, and postNotification builds each notification on
 * that channel with its own id.
 */
package com.belrivan.library.xqopenlibrary.widget.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 通知栏消息帮助类，点击通知打开 contentIntent 指向的界面
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "xq_notification";
    private static final String CHANNEL_NAME = "消息通知";
    /**
     * 每条通知的 id 递增，新通知不覆盖旧通知
     */
    private static int sNotificationId = 0;

    private Context mContext;
    private NotificationManager mNotificationManager;

    public NotificationHelper(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel that already exists is allowed and the system keeps the existing
            // one, so constructing several helpers is harmless.
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    public void postNotification(int smallIconRes, Intent contentIntent, String title, String content, String ticker) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23, hence the version check.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        sNotificationId++;
        // The id doubles as the request code, so each notification gets its own PendingIntent
        // instead of FLAG_UPDATE_CURRENT rewriting the extras of an earlier one with an equal
        // Intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, sNotificationId, contentIntent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(smallIconRes)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        mNotificationManager.notify(sNotificationId, builder.build());
    }
}
