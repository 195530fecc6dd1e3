// Stand-in for JPush's BasicPushNotificationBuilder (cn.jpush.android): how a push notification
// is shown (flags and defaults of android.app.Notification).
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
