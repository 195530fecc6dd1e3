// Stand-in for the cloud-streaming SDK's hardware-decode display (com.nortetec.play.HardDisplay).
package com.nortetec.play;

import com.baidu.armvm.videorender.ARender;

public class HardDisplay extends BaseDisPlay {
    private final ARender renderer;

    public HardDisplay(ARender renderer) {
        this.renderer = renderer;
    }

    public ARender getRenderer() {
        return renderer;
    }
}
