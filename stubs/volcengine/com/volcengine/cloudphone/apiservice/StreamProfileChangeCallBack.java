// Stand-in for the cloud-game SDK's clarity switch callback (com.volcengine.cloudphone.apiservice.StreamProfileChangeCallBack).
package com.volcengine.cloudphone.apiservice;

public interface StreamProfileChangeCallBack {
    void onVideoStreamProfileChange(boolean success, int oldStreamProfile, int newStreamProfile);

    void onError(int code, String msg);
}
