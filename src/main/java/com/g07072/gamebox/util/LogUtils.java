/*
 * Wraps android.util.Log so that messages go out under one fixed tag and only when DEBUG is true.
 * DEBUG is read once from HttpUrl.getLog() when the class initializes, so a later change in what
 * getLog returns has no effect.
 */
package com.g07072.gamebox.util;

import android.util.Log;

import com.g07072.gamebox.network.HttpUrl;

public class LogUtils {
    /**
     * The single tag lets all of this output be filtered together.
     */
    private static final String logTag = "dev_tag";

    // 是否输出log日志
    public static final boolean DEBUG = HttpUrl.getLog();
    public static void v(String msg) {
        if (DEBUG) {
            Log.v(logTag, msg);
        }
    }

    public static void v(String msg, Throwable thr) {
        if (DEBUG) {
            Log.v(logTag, msg, thr);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(logTag, msg);
        }
    }

    public static void d(String msg, Throwable thr) {
        if (DEBUG) {
            Log.d(logTag, msg, thr);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(logTag, msg);
        }
    }

    public static void i(String msg, Throwable thr) {
        if (DEBUG) {
            Log.i(logTag, msg, thr);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.w(logTag, msg);
        }
    }
    public static void w(String msg,Throwable thr) {
        if (DEBUG) {
            Log.w(logTag,msg,thr);
        }
    }

    /**
     * Logs only the throwable and its stack trace, with no message.
     */
    public static void w(Throwable thr) {
        if (DEBUG) {
            Log.w(logTag,thr);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(logTag, msg);
        }
    }

    public static void e(String msg, Throwable thr) {

    }
    public static void eOther(String msg){

    }

}
