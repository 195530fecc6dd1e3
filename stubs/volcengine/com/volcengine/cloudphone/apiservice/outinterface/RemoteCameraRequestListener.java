// Stand-in for the cloud-game SDK's camera request listener (com.volcengine.cloudphone.apiservice.outinterface.RemoteCameraRequestListener).
package com.volcengine.cloudphone.apiservice.outinterface;

import com.volcengine.cloudcore.common.mode.CameraId;

public interface RemoteCameraRequestListener {
    void onVideoStreamStartRequested(CameraId cameraId);

    void onVideoStreamStopRequested();
}
