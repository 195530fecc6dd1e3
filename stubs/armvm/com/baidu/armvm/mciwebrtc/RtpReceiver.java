// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.RtpReceiver): the type of a receiver the observer may be told of.
package com.baidu.armvm.mciwebrtc;

public class RtpReceiver {
}
