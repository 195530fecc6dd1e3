// Stand-in for TUIKit's ITitleBarLayout: where a title goes.
package com.tencent.qcloud.tim.uikit.base;

/**
 * Only setTitle of TUIKit's interface; the icon and click-listener methods are absent.
 */
public interface ITitleBarLayout {
    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }

    void setTitle(String title, POSITION position);
}
