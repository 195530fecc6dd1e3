// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.AudioTrack): a remote audio track; no audio is played.
package com.baidu.armvm.mciwebrtc;

public class AudioTrack extends MediaStreamTrack {
}
