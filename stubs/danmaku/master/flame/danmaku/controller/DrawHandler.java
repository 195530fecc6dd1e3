// Stand-in for master.flame.danmaku.controller.DrawHandler (DanmakuFlameMaster): only its Callback,
// through which DanmakuView reports its state.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public final class DrawHandler {
    /**
     * Not instantiable here; in DanmakuFlameMaster DrawHandler is a Handler.
     */
    private DrawHandler() {
    }

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
