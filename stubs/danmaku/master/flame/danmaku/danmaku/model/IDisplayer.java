// Stand-in for master.flame.danmaku.danmaku.model.IDisplayer (DanmakuFlameMaster): style constants.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    /** Text drawn with an outline; the style value is the outline width in pixels. */
    int DANMAKU_STYLE_STROKEN = 2;
}
