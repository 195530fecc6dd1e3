// Stand-in for the cloud-streaming SDK's WebRTC helper (com.nortetec.play.webrtc.client.WebRtcUtils).
package com.nortetec.play.webrtc.client;

import com.baidu.armvm.mciwebrtc.IceCandidate;

import org.json.JSONException;
import org.json.JSONObject;

public class WebRtcUtils {

    /** The candidate as the JSON text sent to the signalling side. */
    public static String getCandidate(IceCandidate candidate) {
        try {
            return new JSONObject().put("sdpMid", candidate.sdpMid)
                    .put("sdpMLineIndex", candidate.sdpMLineIndex)
                    .put("candidate", candidate.sdp).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
