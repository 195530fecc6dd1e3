// Stand-in for the cloud-game SDK's camera relay (com.volcengine.cloudgame.CameraManager).
// The host sends no camera video to the cloud and the cloud never asks for it here.
package com.volcengine.cloudgame;

import com.volcengine.cloudcore.common.mode.CameraId;
import com.volcengine.cloudphone.apiservice.outinterface.RemoteCameraRequestListener;

public class CameraManager {
    public void setRemoteRequestListener(RemoteCameraRequestListener listener) {
    }

    public void startVideoStream(CameraId cameraId) {
    }

    public void stopVideoStream() {
    }
}
