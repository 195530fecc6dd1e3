// Stand-in for the cloud-streaming SDK's player base type (com.nortetec.base.SWPlayer).
package com.nortetec.base;

public abstract class SWPlayer {
    public interface OnVideoSizeChangedListener {
        void onRenderedFirstFrame(SWPlayer player, int width, int height);

        void onVideoSizeChanged(SWPlayer player, int width, int height);

        void onScreenRotation(SWPlayer player, int rotation);
    }
}
