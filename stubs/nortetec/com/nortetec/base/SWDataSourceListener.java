// Stand-in for the cloud-streaming SDK's event listener (com.nortetec.base.SWDataSourceListener).
// Every event has an empty default, so a listener overrides only what it handles.
package com.nortetec.base;

public interface SWDataSourceListener extends SWPlayer.OnVideoSizeChangedListener {
    default void onConnected() {}

    default void onReconnecting(int times) {}

    default void onReconnecting(int type, int times) {}

    default void onDisconnected(int errCode) {}

    default void onDisconnected(boolean fromWebRtc, int errCode) {}

    default void onDisconnected(boolean fromWebRtc, int errCode, String info) {}

    default void onTimeOut(int type, long timeOut) {}

    default void onPlayError(SWPlayer player, int errCode, String errMsg) {}

    default void onPlayInfo(String playInfo) {}

    default void onVideoSizeChanged(int width, int height) {}

    default void onScreenRotation(int rotation) {}

    @Override
    default void onRenderedFirstFrame(SWPlayer player, int width, int height) {}

    @Override
    default void onVideoSizeChanged(SWPlayer player, int width, int height) {}

    @Override
    default void onScreenRotation(SWPlayer player, int rotation) {}

    default void onTransparentMsg(int type, String msg, String extraMsg) {}

    default void onTransparentMsg(int what, int transType, int type, String msg, String extraMsg) {}

    default void onTransparentMsgFail(int type, String code, String msg) {}

    default void onSensorInput(int type, int state) {}

    default void onSensorInput(int type, int state, String param) {}

    default void onControlVideo(int type, int value) {}

    default void onGameScreenshots(String name, byte[] data) {}

    default void onGameScreenshots(String containerId, String name, int x, int type) {}

    default void onGameVideo(String containerId, String path, int duration) {}

    default void onOutputBright(float bright) {}

    default void onCopyFromRemote(String content) {}

    default void onCopyToRemoteRes(int code) {}

    default void onRequestPermission(String permission) {}

    default void onCloudAppEvent(int event, int value) {}

    default void onCloudAppNotification(String notification) {}

    default void onCloudNotify(int type, String msg) {}

    default void onDecodeVideoType(int type) {}

    default void onStreamingProtocol(int protocol) {}

    default void onTelphoneCall(String info) {}

    default void onKeyboardType(int type) {}

    default void onScreenSharing(boolean start, boolean wifi) {}

    default void onControlTime(int durationMs) {}

    default void onControlAuthChangeNotify(int level) {}

    default void onControlQueryAuthReq(int isLock) {}

    default void onControlUserCount(int num) {}
}
