// Stand-in for the cloud-streaming SDK's device-event callback (com.nortetec.commonplaysdk.ASdkCallback).
// Every event has an empty default.
package com.nortetec.commonplaysdk;

public interface ASdkCallback {
    default void onSensorInput(int x, int y, String type) {}

    default void onOutputBright(float bright) {}

    default void onOutputClipper(String content) {}

    default void onRequestPermission(String permissions) {}

    default void onGameVideo(String id, String imgUrl, int duration) {}

    default void onCloudAppEvent(int type, int event) {}

    default void onDecodeVideoType(int videoType) {}

    default void onStreamingProtocol(int streamingProtocol) {}

    default void onCloudNotify(int type, String message) {}

    default void onTelphoneCall(String status) {}

    default void onKeyboardType(int keyboardType) {}
}
