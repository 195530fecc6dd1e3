// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.RTCStats): one statistics entry.
package com.baidu.armvm.mciwebrtc;

import java.util.HashMap;
import java.util.Map;

public class RTCStats {
    private final Map<String, Object> members = new HashMap<>();

    public Map<String, Object> getMembers() {
        return members;
    }
}
