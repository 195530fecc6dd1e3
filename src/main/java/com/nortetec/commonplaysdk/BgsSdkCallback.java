/*
 * Defines the callback set an app extends to hear about a cloud play session. The five abstract
 * methods cover init success and failure, connect success and failure, and stop, and must be
 * implemented. Every other event method has an empty default, so a subclass overrides only the
 * events it cares about. The failure callbacks carry an int error code and a message; the others
 * deliver screen, video, clipboard, brightness, sensor, message and permission data.
 */
package com.nortetec.commonplaysdk;

public abstract class BgsSdkCallback {
    public abstract void onInitSuccess();
    public abstract void onInitFail(int errorCode, String message);

    public abstract void onConnectSuccess();
    public abstract void onConnectFail(int errorCode, String message);

    public abstract void onStopped();

    public void onScreenRotation(int angle){}

    public void onControlVideo(int videoId, int isStart){}

    public void onPlayInfo(String playInfo){}

    public void onVideoSizeChanged(int width, int height){}

    // 接收到第一帧回调
    public void onRenderedFirstFrame(int width, int height){}

    public void onReconnecting(int times){}
    public void onDisconnected(int errorCode){}

    public void onStreamingProtocol(int protocol){}

    public void onDecodeVideoType(int decodeVideoType){}

    public void onOutputClipper(String content){}

    public void onOutputBright(float bright){}

    public void onCloudNotify(int type, String content){}

    public void onCloudAppEvent(int eventType, int value){}

    public void onTelphoneCall(String content){}

    public void onKeyboardType(int type){}

    public void onSensorInput(int x, int y, String type){}

    public void onTransparentMsg(int type, String key, String value){}

    public void onTransparentMsgFail(int type, String key, String value){}

    public void onGameScreenshots(String screenShot, byte[] screenByteArr){}

    public void onGameVideo(String videoUrl, String imageUrl, int objectKey){}

    // 申请用户权限
    public void onRequestPermission(String permissionStr){}

}
