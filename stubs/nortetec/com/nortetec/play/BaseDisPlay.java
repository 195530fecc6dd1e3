// Stand-in for the cloud-streaming SDK's display base (com.nortetec.play.BaseDisPlay): where a player would
// draw. It has no surface of its own and draws nothing; it keeps which player holds it and the video size.
package com.nortetec.play;

import android.view.Surface;

public class BaseDisPlay {
    private int playerId = -1;
    private int videoWidth;
    private int videoHeight;

    public void init(int type, int playerId) {
        this.playerId = playerId;
    }

    /** Takes the player unless another one holds this display. */
    public boolean attach(int type, int playerId) {
        if (this.playerId != -1 && this.playerId != playerId) return false;
        init(type, playerId);
        return true;
    }

    public void detach(int playerId) {
        if (this.playerId == playerId) this.playerId = -1;
    }

    public void resetVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    /** Stores the size and says whether it differs from the last one. */
    public boolean isVideoSizeChanged(int width, int height) {
        boolean changed = width != videoWidth || height != videoHeight;
        resetVideoSize(width, height);
        return changed;
    }

    public Surface getSurface() {
        return null;
    }

    public long getRef() {
        return 0;
    }

    // No picture, so no input, rotation or pause to pass on.
    public void pauseOrResume(boolean resume) {}
    public void setKeyEventHandler(SWKeyEvent handler) {}
    public void setOnScreenRotationChangedListener(SWViewDisplay.OnScreenRotationChangedListener listener) {}

    public void release(boolean releaseView) {
        playerId = -1;
    }
}
