// Stand-in for the cloud-phone SDK's analytics hooks (com.baidu.armvm.tracking.TrackingUtils). Analytics
// are not rebuilt: the hooks only log what would have been tracked.
package com.baidu.armvm.tracking;

import android.util.Log;

public class TrackingUtils {
    private static final String TAG = "TrackingUtils";

    public static void handlerChangedEndDecodeInfo(SdkTrackingData.BaseInfo baseInfo, boolean changed) {
        Log.d(TAG, "decode info changed=" + changed);
    }

    public static void handlerReconnect(SdkTrackingData data, int count, long durationMs) {
        Log.d(TAG, "reconnect count=" + count + " duration=" + durationMs);
    }

    public static void handlerNetWorkDelay(SdkTrackingData data, String info) {
        Log.d(TAG, "delay " + info);
    }

    public static void handlerVideoQuality(SdkTrackingData data, String info) {
        Log.d(TAG, "quality " + info);
    }

    public static void handlerReceiveFrameDelay(SdkTrackingData data, int delayMs) {
        Log.d(TAG, "frame delay " + delayMs);
    }
}
