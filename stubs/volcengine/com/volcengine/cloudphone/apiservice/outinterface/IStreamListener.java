// Stand-in for the cloud-game SDK's stream listener (com.volcengine.cloudphone.apiservice.outinterface.IStreamListener).
package com.volcengine.cloudphone.apiservice.outinterface;

import com.volcengine.androidcloud.common.model.StreamStats;
import com.volcengine.cloudcore.common.mode.LocalStreamStats;

public interface IStreamListener {
    void onStreamStarted();

    void onFirstAudioFrame(String userId);

    void onFirstRemoteVideoFrame(String streamId);

    void onStreamPaused();

    void onStreamResumed();

    void onStreamStats(StreamStats stats);

    void onLocalStreamStats(LocalStreamStats stats);

    void onRotation(int degrees);

    void onStreamConnectionStateChanged(int state);

    void onDetectDelay(long delay);

    void onPodExit(int code, String msg);
}
