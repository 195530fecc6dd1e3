// Stand-in for the cloud-streaming SDK's session callback (com.nortetec.commonplaysdk.PlaySdkCallbackInterface).
// Every event has an empty default.
package com.nortetec.commonplaysdk;

public interface PlaySdkCallbackInterface {
    default void onConnected() {}

    default void onReconnecting(int state) {}

    default void onDisconnected(int errCode) {}

    default void onRenderedFirstFrame(int width, int height) {}

    default void onVideoSizeChanged(int width, int height) {}

    default void onScreenRotation(int rotation) {}

    default void onPlayInfo(String playInfo) {}

    default void onControlVideo(int type, int isBackground) {}

    default void onSensorInput(int value, int type) {}

    default void onGameScreenshots(String path, byte[] data) {}

    default void onTransparentMsg(int type, String data, String extra) {}

    default void onTransparentMsg(int promotion, int transType, int type, String dst, String extra) {}

    default void onTransparentMsgFail(int type, String data, String extra) {}
}
