package com.g07072.gamebox.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Adds nothing of its own; every callback keeps JPushMessageReceiver's behaviour.
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {
}
