/*
 * Static flags that record why the video quality is about to be reported (first entry, reconnect
 * or a user switch), plus the last level recorded. Callers set the flags, then
 * getVideoQualityChangerType turns them into a type code and records the level. needUpload skips a
 * report for an unchanged level, and needUploadWebrtc compares a bitrate with LogBean. All state
 * is static and shared by every caller with no locking; clearState resets all of it, and
 * restartClear resets only the user-switch flag.
 */
package com.nortetec.base.uplog;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public  class UploadUtils {

    private static final String TAG = "Utils";

    //是否第一次进入房间
    private static boolean sIsFirstStart = false;
    //是否是重连
    private static boolean sIsAutoReconnect = false;
    //是否是用户主动改变清晰度
    private static boolean sIsUserChangerVideoQuality = false;
    //当前清晰度档位
    private static int sCurrentVideoQualityLevel = -1;

    //日志上传控制判断开关
    public static boolean isUpLoadBitrateInfo() { return sUpLoadBitrateInfo; }
    public static void setUpLoadBitrateInfo(boolean isOpen) { sUpLoadBitrateInfo = isOpen; }
    /**
     * Starts as true, and within this class only isUpLoadBitrateInfo reads it.
     */
    private static boolean sUpLoadBitrateInfo = true;

    //是否是第一次进入房间
    public static void setIsFirstStart(boolean isFirstStart) { sIsFirstStart = isFirstStart; }

    //是否是重连
    public static void setIsAutoReconnect(boolean isAutoReconnect) { sIsAutoReconnect = isAutoReconnect; }

    //是否是用户主动切换
    public static void setIsUserChangerVideoQuality(boolean isUserChangeVideQuality, int level) {
        // Example: after getVideoQualityChangerType(2), a call with level 2 leaves the flag false,
        // while a call with level 3 sets it true.
        sIsUserChangerVideoQuality = isUserChangeVideQuality;
        // Picking the level last recorded by getVideoQualityChangerType does not count as a user
        // switch.
        if (sCurrentVideoQualityLevel == level) {
            sIsUserChangerVideoQuality = false;
        }
    }

    /**
     * After this, the next getVideoQualityChangerType returns 3, and needUpload returns true for
     * every level except -1.
     */
    public static void clearState() {
        sIsFirstStart = false;
        sIsAutoReconnect = false;
        sIsUserChangerVideoQuality = false;
        // -1 means no level recorded yet.
        sCurrentVideoQualityLevel = -1;
    }

    /**
     * Unlike clearState, keeps the first-start flag, the reconnect flag and the recorded level.
     */
    public static void restartClear() {
        sIsUserChangerVideoQuality = false;
    }

    /**
     * Returns 1 for first start, 4 for reconnect, 2 for a user switch and 3 otherwise, checked in
     * that order. Each branch clears the flag it used, so one event is reported once. It also
     * records currentLevel, which needUpload and setIsUserChangerVideoQuality compare against.
     */
    public static int getVideoQualityChangerType(int currentLevel) {
        // Example: with both first start and reconnect set, the first call returns 1 and the
        // second returns 4, since only one flag is cleared per call.
        int changerType = 3;
        if (sIsFirstStart) {
            changerType = 1;
            sIsFirstStart = false;
        } else if (sIsAutoReconnect) {
            changerType = 4;
            sIsAutoReconnect = false;
            // Also drops a pending user switch so it is not reported later as type 2.
            sIsUserChangerVideoQuality = false;
        } else if (sIsUserChangerVideoQuality) {
            changerType = 2;
            sIsUserChangerVideoQuality = false;
        }
        // Recorded for every type, including 3.
        sCurrentVideoQualityLevel = currentLevel;
        return changerType;
    }

    /**
     * Returns 0 for null or empty input, unparsable JSON, or a missing "delayTime".
     */
    public static int getNetDelay(String jsonStr) {
        int delayTime = 0;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String keyDelayTime = "delayTime";
                if (jsonObject.has(keyDelayTime)) {
                    // getInt also accepts a numeric string. A value that cannot be read as an int
                    // throws JSONException, which is caught below, so the result stays 0.
                    delayTime = jsonObject.getInt(keyDelayTime);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return delayTime;
    }

    /**
     * While no level has been recorded, the stored value is -1, so every level except -1 returns
     * true.
     */
    public static boolean needUpload(int level) {
        boolean needUpload = true;
        // The level equals the one last recorded, so the pending reconnect flag is dropped too.
        if (level == sCurrentVideoQualityLevel) {
            //清晰度相同的就不进行上报
            needUpload = false;
            sIsAutoReconnect = false;
        }
        return needUpload;
    }

    public static boolean needUploadWebrtc(int currentBitrate) {
        boolean needUpload = true;
        int javaBitrate =  LogBean.getBitrate();
        // Upload only when the bitrate differs from the value LogBean holds.
        if (javaBitrate == currentBitrate) {
            needUpload = false;
        }
        return needUpload;
    }
}
