// Stand-in for the cloud-streaming SDK's WebRTC signalling callback (com.nortetec.play.webrtc.client.IWebRtc).
package com.nortetec.play.webrtc.client;

import com.baidu.armvm.mciwebrtc.IceCandidate;

public interface IWebRtc {
    void onWebRtcCallBack(String type, String value);

    void onIceCandidate(IceCandidate candidate);
}
