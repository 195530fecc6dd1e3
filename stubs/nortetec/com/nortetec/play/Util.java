// Stand-in for the cloud-streaming SDK's shared play settings (com.nortetec.play.Util).
package com.nortetec.play;

import com.nortetec.base.util.CommonUtils;

public class Util {
    private static final byte[] START_CODE = {0, 0, 0, 1};
    private static volatile boolean firstVideoReceive;
    private static long noVideoDataTimeoutMs = 30_000;
    private static boolean sdkHandleNotSupportVideo = true;
    private static int videoScreenRotation;

    /** Puts the 4-byte start code in front of a NAL unit that lacks one. */
    public static byte[] addH264Heads(byte[] nal) {
        if (nal == null || (nal.length >= 4 && nal[0] == 0 && nal[1] == 0 && nal[2] == 0 && nal[3] == 1)) return nal;
        byte[] out = new byte[nal.length + 4];
        System.arraycopy(START_CODE, 0, out, 0, 4);
        System.arraycopy(nal, 0, out, 4, nal.length);
        return out;
    }

    /** Any disconnect code except the no-video timeout (10006) counts as a lost link. */
    public static boolean checkIsNetworkError(int errCode) {
        return errCode > 0 && errCode != 10006;
    }

    public static boolean getForcePortrait() { return CommonUtils.getForcePortrait(); }
    public static boolean isUseMouse() { return false; }
    public static float getRollerStep() { return 1f; }
    public static float getRollerNum() { return 1f; }
    public static boolean isFirstVideoReceive() { return firstVideoReceive; }
    public static void setIsFirstVideoReceive(boolean v) { firstVideoReceive = v; }
    public static long getNoVideoDataTimeout() { return noVideoDataTimeoutMs; }
    static void setNoVideoDataTimeout(long ms) { noVideoDataTimeoutMs = ms; }
    public static boolean isSdkHandleNotSupportVideo() { return sdkHandleNotSupportVideo; }
    static void setSdkHandleNotSupportVideo(boolean v) { sdkHandleNotSupportVideo = v; }
    public static void setVideoWidth(int v) {}
    public static void setVideoHeight(int v) {}
    public static int getVideoScreenRotation() { return videoScreenRotation; }
    public static void setVideoScreenRotation(int v) { videoScreenRotation = v; }
}
