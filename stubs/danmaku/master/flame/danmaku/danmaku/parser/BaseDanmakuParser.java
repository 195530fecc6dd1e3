// Stand-in for master.flame.danmaku.danmaku.parser.BaseDanmakuParser (DanmakuFlameMaster): gives
// the danmakus a view starts with.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {
    protected abstract Danmakus parse();

    /**
     * Each call parses anew here, whereas DanmakuFlameMaster keeps and returns the first parse
     * result.
     */
    public Danmakus getDanmakus() {
        return parse();
    }
}
