// Stand-in for JShare's JShareInterface (cn.jiguang.share). No share service exists here:
// every share reports an error to the caller's listener.
package cn.jiguang.share.android.api;

import android.content.Context;

public class JShareInterface {
    private static final int ACTION_SHARE = 9;
    private static final int ERROR_NO_SERVICE = -1;

    public static void setDebugMode(boolean debug) {
    }

    /**
     * The body is empty here, while JShare's init sets up the SDK for later shares.
     */
    public static void init(Context context) {
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        if (listener != null) {
            listener.onError(new Platform(), ACTION_SHARE, ERROR_NO_SERVICE,
                    new UnsupportedOperationException("no share service for " + platformName));
        }
    }
}
