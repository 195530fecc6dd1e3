// Stand-in for the cloud-streaming SDK's core callback (com.nortetec.coresdk.CoreSdkCallback).
// Every event has an empty default.
package com.nortetec.coresdk;

public interface CoreSdkCallback {
    default void onInit(int code, String msg) {}

    default void onConnected() {}

    default void onReconnecting(int reason) {}

    default void onDisconnected(int reason) {}

    default void onDisconnected(int reason, String extra) {}

    default void onRenderedFirstFrame(int width, int height) {}

    default void onVideoSizeChanged(int width, int height) {}

    default void onScreenRotation(int angle) {}

    default void onPlayInfo(String info) {}

    default void onControlVideo(int index, int bitRate) {}

    default void onTransparentMsg(int code, String reason, String data) {}

    default void onTransparentMsgFail(int code, String reason, String data) {}

    default void onSensorInput(int sensorType, int isEnable, String item) {}

    default void onGameScreenshots(String extraInfo, byte[] payload) {}

    default void onGameVideo(String url, String method, int result) {}

    default void onOutputBright(float value) {}

    default void onOutputClipper(String payload) {}

    default void onRequestPermission(String packageName) {}

    default void onCloudAppEvent(int event, int value) {}

    default void onDecodeVideoType(int playType) {}

    default void onStreamingProtocol(int protocol) {}

    default void onCloudNotify(int code, String payload) {}

    default void onScreenSharing(boolean isStart, boolean isWifi) {}

    default void onCopyToRemoteRes(int code) {}

    default void onControlTime(int durationMs) {}

    default void onControlAuthChangeNotify(int level) {}

    default void onControlQueryAuthReq(int isLock) {}

    default void onControlUserCount(int num) {}

    default void onTelphoneCall(String info) {}

    default void onKeyboardType(int keyboardType) {}
}
