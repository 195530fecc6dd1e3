// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.DataChannel): the type of a data channel the observer may be told of.
package com.baidu.armvm.mciwebrtc;

public class DataChannel {
}
