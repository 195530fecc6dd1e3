// Stand-in for JPush's JPushInterface (cn.jpush.android). No push server exists here: the device
// gets no registration id and tags cannot be set. deliverCustomMessage is this stand-in's own
// entry: it hands a custom message to the app's JPushMessageReceiver as the push service would.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Set;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final int ERROR_NO_SERVICE = -1;

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Does nothing here, while JPush's init starts its push service; so the only way a custom
     * message reaches the app is deliverCustomMessage.
     */
    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(ERROR_NO_SERVICE, null, tags);
        }
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
    }

    /** Broadcasts a custom message to the receivers this app declares for ACTION_RECEIVE_MESSAGE. */
    public static void deliverCustomMessage(Context context, String message, String extras) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_EXTRA, extras);
        context.sendBroadcast(intent);
    }
}
