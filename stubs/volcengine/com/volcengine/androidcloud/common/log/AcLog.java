// Stand-in for the cloud-game SDK's log (com.volcengine.androidcloud.common.log.AcLog): hands the engine's
// log lines to the app's logger, or to android.util.Log when none is set.
package com.volcengine.androidcloud.common.log;

import android.util.Log;

public class AcLog {
    private static ILogger logger;
    static boolean debug;

    public interface ILogger {
        void onVerbose(String tag, String msg);

        void onDebug(String tag, String msg);

        void onInfo(String tag, String msg);

        void onWarn(String tag, String msg);

        void onError(String tag, String msg);

        void onError(String tag, String msg, Throwable tr);
    }

    public static void setLogger(ILogger l) {
        logger = l;
    }

    public static void setDebug(boolean d) {
        debug = d;
    }

    public static void d(String tag, String msg) {
        if (!debug) return;
        if (logger != null) logger.onDebug(tag, msg); else Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (logger != null) logger.onError(tag, msg); else Log.e(tag, msg);
    }
}
