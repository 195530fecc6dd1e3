// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.VideoCapturer): a camera capturer type.
package com.baidu.armvm.mciwebrtc;

public interface VideoCapturer {
}
