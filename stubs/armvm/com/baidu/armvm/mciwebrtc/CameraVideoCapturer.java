// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.CameraVideoCapturer): a camera capturer type.
package com.baidu.armvm.mciwebrtc;

public interface CameraVideoCapturer extends VideoCapturer {
}
