/*
 * Sets the global video player configuration so that players created afterwards use IjkPlayer for
 * decoding; initConfig should run before any video view is built.
 */
package com.g07072.gamebox.util;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class VideoPlayUtils {
    public static final String SEAMLESS = "seamless";
    public static final String LIST = "list";
    public static final String PIP = "pip";
    public static void initConfig() {
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                //使用IjkPlayer解码
                .setPlayerFactory(IjkPlayerFactory.create())
                .build());
    }
}
