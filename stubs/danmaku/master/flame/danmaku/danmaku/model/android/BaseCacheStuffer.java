// Stand-in for master.flame.danmaku.danmaku.model.android.BaseCacheStuffer (DanmakuFlameMaster):
// the hook that draws behind each danmaku (nothing by default), and the Proxy told when a danmaku
// is first drawn and when it is let go.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {
    public interface Proxy {
        void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        void releaseResource(BaseDanmaku danmaku);
    }

    /** Called before the text; the area is danmaku.paintWidth x danmaku.paintHeight from (left, top). */
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }
}
