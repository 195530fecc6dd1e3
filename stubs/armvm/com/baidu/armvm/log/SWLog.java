// Stand-in for the cloud-phone SDK's log helper (com.baidu.armvm.log.SWLog): writes to android.util.Log.
package com.baidu.armvm.log;

import android.util.Log;

public class SWLog {
    private static final String TAG = "SWLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** The int is the SDK's log channel; it becomes part of the tag. */
    public static void d(int channel, String msg) {
        Log.d(TAG + channel, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void ex(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }
}
