// Stand-in for the cloud-phone SDK's handler helper (com.baidu.armvm.util.HandlerUtils): null-safe Handler calls.
package com.baidu.armvm.util;

import android.os.Handler;
import android.os.Message;

public class HandlerUtils {

    public static void sendEmptyMessage(Handler handler, int what) {
        if (handler != null) handler.sendEmptyMessage(what);
    }

    public static void sendEmptyMessageDelayed(Handler handler, int what, long delayMillis) {
        if (handler != null) handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public static void sendMessageDelayed(Handler handler, Message msg, long delayMillis) {
        if (handler != null && msg != null) handler.sendMessageDelayed(msg, delayMillis);
    }

    public static void removeMessages(Handler handler, int what) {
        if (handler != null) handler.removeMessages(what);
    }

    public static void removeCallbacksAndMessages(Handler handler, Object token) {
        if (handler != null) handler.removeCallbacksAndMessages(token);
    }

    /** Returns null when there is no handler. */
    public static Message obtainMessage(Handler handler, int what, int arg1, int arg2) {
        return handler == null ? null : handler.obtainMessage(what, arg1, arg2);
    }
}
