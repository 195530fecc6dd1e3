// Stand-in for master.flame.danmaku.danmaku.model.android.Danmakus (DanmakuFlameMaster): a
// collection of danmakus, as a parser returns them.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus extends ArrayList<BaseDanmaku> {
}
