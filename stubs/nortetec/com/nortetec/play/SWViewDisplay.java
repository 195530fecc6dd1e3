// Stand-in for the cloud-streaming SDK's software-decode display (com.nortetec.play.SWViewDisplay).
package com.nortetec.play;

public class SWViewDisplay extends BaseDisPlay {
    public interface OnScreenRotationChangedListener {
        void onScreenRotation(int orientation);

        void onNoVideoTimeout(int type);
    }
}
