// Stand-in for the cloud-streaming SDK's log record (com.nortetec.base.uplog.LogBean): the session values
// the SDK's statistics reports read, kept in static fields.
package com.nortetec.base.uplog;

import com.nortetec.base.SWPlayInfo;

import org.json.JSONObject;

public class LogBean {
    private static String sdkVersion1;
    private static int sdkVersionCode1;
    private static int sdkVersionCode2;
    private static String serverToken;
    private static String clientToken;
    private static String merchantId;
    private static int appId;
    private static String appKey;
    private static String pckName;
    private static String padCode;
    private static String sessionId;
    private static String controlIp;
    private static int port;
    private static int userId;
    private static String protocolType;
    private static boolean isWebRtc;
    private static JSONObject phoneInfo;
    private static SWPlayInfo.VideoLevel[] videoLevels;
    private static int currentVideoLevel;
    private static int width;
    private static int height;
    private static int fps;
    private static int bitrate;
    private static int netDelay;
    private static int errCode;
    private static String errInfo;
    private static int pauseErrCode;
    private static int omxMode;
    private static int sdkType;
    private static String imgUrl;
    private static long startPlayTime;
    private static long endPlayTime;
    private static int reConnectCount;
    private static int reconnectResult;
    private static long reconnectStartTime;
    private static long reconnectSuccessTime;
    private static long reconnectFailTime;
    private static int aPaasBindDevicesReconnectNum;

    public static void setConnectInfo(String padCode, String sessionId, String controlIp, int port, int userId, int onlineType) {
        LogBean.padCode = padCode;
        LogBean.sessionId = sessionId;
        LogBean.controlIp = controlIp;
        LogBean.port = port;
        LogBean.userId = userId;
    }

    public static void setErr(int errCode, String errInfo) {
        LogBean.errCode = errCode;
        LogBean.errInfo = errInfo;
    }

    public static String getSdkVersion1() { return sdkVersion1; }
    public static void setSdkVersion1(String v) { sdkVersion1 = v; }
    public static int getSdkVersionCode1() { return sdkVersionCode1; }
    public static void setSdkVersionCode1(int v) { sdkVersionCode1 = v; }
    public static int getSdkVersionCode2() { return sdkVersionCode2; }
    public static String getServerToken() { return serverToken; }
    public static void setServerToken(String v) { serverToken = v; }
    public static String getClientToken() { return clientToken; }
    public static void setClientToken(String v) { clientToken = v; }
    public static String getMerchantId() { return merchantId; }
    public static void setMerchantId(String v) { merchantId = v; }
    public static int getAppId() { return appId; }
    public static void setAppId(int v) { appId = v; }
    public static String getAppKey() { return appKey; }
    public static String getPckName() { return pckName; }
    public static String getPadCode() { return padCode; }
    public static String getSessionId() { return sessionId; }
    public static String getControlIp() { return controlIp; }
    public static int getPort() { return port; }
    public static int getUserId() { return userId; }
    public static String getProtocolType() { return protocolType; }
    public static void setProtocolType(String v) { protocolType = v; isWebRtc = !"tcp".equals(v) && !"tcpP2P".equals(v); }
    public static boolean isIsWebRtc() { return isWebRtc; }
    public static JSONObject getPhoneInfo() { return phoneInfo; }
    public static SWPlayInfo.VideoLevel[] getVideoLevels() { return videoLevels; }
    public static int getCurrentVideoLevel() { return currentVideoLevel; }
    public static void setCurrentVideoLevel(int v) { currentVideoLevel = v; }
    public static int getWidth() { return width; }
    public static void setWidth(int v) { width = v; }
    public static int getHeight() { return height; }
    public static void setHeight(int v) { height = v; }
    public static int getFps() { return fps; }
    public static void setFps(int v) { fps = v; }
    public static int getBitrate() { return bitrate; }
    public static void setBitrate(int v) { bitrate = v; }
    public static int getNetDelay() { return netDelay; }
    public static void setNetDelay(int v) { netDelay = v; }
    /** Not reported by any statistics here. */
    public static void setResponseResolution(String v) {}
    public static int getErrCode() { return errCode; }
    public static String getErrInfo() { return errInfo; }
    /** The event text sent with an error report: the info of the last error. */
    public static String getInfo() { return errInfo; }
    public static int getPauseErrCode() { return pauseErrCode; }
    public static int getOmxMode() { return omxMode; }
    public static int getSdkType() { return sdkType; }
    public static String getImgUrl() { return imgUrl; }
    public static long getStartPlayTime() { return startPlayTime; }
    public static void setStartPlayTime(long v) { startPlayTime = v; }
    public static long getEndPlayTime() { return endPlayTime; }
    public static void setEndPlayTime(long v) { endPlayTime = v; }
    public static int getReConnectCount() { return reConnectCount; }
    public static void setReConnectCount(int v) { reConnectCount = v; }
    public static int getReconnectResult() { return reconnectResult; }
    public static void setReconnectResult(int v) { reconnectResult = v; }
    public static long getReconnectStartTime() { return reconnectStartTime; }
    public static void setReconnectStartTime(long v) { reconnectStartTime = v; }
    public static long getReconnectSuccessTime() { return reconnectSuccessTime; }
    public static void setReconnectSuccessTime(long v) { reconnectSuccessTime = v; }
    public static long getReconnectFailTime() { return reconnectFailTime; }
    public static void setReconnectFailTime(long v) { reconnectFailTime = v; }
    public static int getaPaasBindDevicesReconnectNum() { return aPaasBindDevicesReconnectNum; }
    public static void setaPaasBindDevicesReconnectNum(int v) { aPaasBindDevicesReconnectNum = v; }
}
