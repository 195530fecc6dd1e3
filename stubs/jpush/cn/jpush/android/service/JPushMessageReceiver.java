// Stand-in for JPush's JPushMessageReceiver (cn.jpush.android): the app subclasses it and declares
// it in the manifest for JPushInterface.ACTION_RECEIVE_MESSAGE; a custom message goes to onMessage.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only custom messages are dispatched here; the JPush receiver also turns notifications,
        // registration and tag results into their own callbacks.
        if (JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            onMessage(context, new CustomMessage(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE),
                    intent.getStringExtra(JPushInterface.EXTRA_EXTRA)));
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
