// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.RTCStatsReport): a statistics report.
package com.baidu.armvm.mciwebrtc;

import java.util.HashMap;
import java.util.Map;

public class RTCStatsReport {
    private final Map<String, RTCStats> stats = new HashMap<>();

    public Map<String, RTCStats> getStatsMap() {
        return stats;
    }
}
