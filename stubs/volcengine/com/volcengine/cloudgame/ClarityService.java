// Stand-in for the cloud-game SDK's clarity service (com.volcengine.cloudgame.ClarityService):
// switches the session's stream profile id and reports the switch.
package com.volcengine.cloudgame;

import com.volcengine.cloudphone.apiservice.StreamProfileChangeCallBack;

public class ClarityService {
    private StreamProfileChangeCallBack callBack;
    private int profileId;
    private boolean playing;

    ClarityService(int profileId) {
        this.profileId = profileId;
    }

    public void setStreamProfileChangeListener(StreamProfileChangeCallBack callBack) {
        this.callBack = callBack;
    }

    /** Reports old and new id; outside a session it reports an error. */
    public void switchVideoStreamProfileId(int id) {
        if (callBack == null) return;
        if (!playing) {
            callBack.onError(-1, "no session");
            return;
        }
        // The switch always succeeds at once here, while the SDK asks the cloud to change the
        // stream quality.
        int old = profileId;
        profileId = id;
        callBack.onVideoStreamProfileChange(true, old, id);
    }

    void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
