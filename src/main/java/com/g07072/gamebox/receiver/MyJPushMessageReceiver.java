/*
 * Relays each JPush custom message into the app as a local broadcast that carries the message text
 * and its extra payload under the action and keys defined by SplashView.
 */
package com.g07072.gamebox.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.g07072.gamebox.mvp.view.SplashView;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Hands each custom message on to SplashView's MessageReceiver, which shows it.
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Intent intent = new Intent(SplashView.MESSAGE_RECEIVED_ACTION);
        intent.putExtra(SplashView.KEY_MESSAGE, customMessage.message);
        intent.putExtra(SplashView.KEY_EXTRAS, customMessage.extra);
        // A LocalBroadcastManager broadcast stays inside this app's process, so only receivers
        // registered there for this action get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
