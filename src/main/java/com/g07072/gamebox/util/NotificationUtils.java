/*
 * Posts a system notification with the given title and text, optionally sending a broadcast when
 * it is tapped. On Android 8 and later it first registers a channel with id "1", which the builder
 * then uses. Every call posts with id 100, so each new notification replaces the previous one.
 */
package com.g07072.gamebox.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import androidx.core.app.NotificationCompat;

import com.g07072.gamebox.R;

public class NotificationUtils {

    public static void show(Context context, String title, String content, Intent intent) {
        // The manager and the builder's context both come from MyApplication, so its onCreate must
        // have run. The context argument is used only for the PendingIntent.
        NotificationManager mNotification = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        // 创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1", "default", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            mNotification.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getContext(), "1");
        builder.setSmallIcon(R.mipmap.wancms_box_icon);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setWhen(System.currentTimeMillis());

        if (intent != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT means intents that match by action, data and
            // component share one pending broadcast, and each call updates its extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        }
        Notification notification = builder.build();
        mNotification.notify(100, notification);
    }
}
