// Stand-in for the forked TUIKit's LevelBean: a user's level ("RLevel" JSON), name and colour.
package com.tencent.qcloud.tim.uikit.bean;

public class LevelBean {
    private String name;
    private String background;

    public String getName() {
        return name;
    }

    /** Colour as hex, with or without '#'. */
    public String getBackground() {
        return background;
    }
}
