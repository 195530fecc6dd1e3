package com.g07072.gamebox.myinterface;

/**
 * 轮播图 接口
 */

public interface BannerDataInterface {

    /**
     * 获取 URL
     */
    String getUrlContent();

    /**
     * 获取 游戏 id
     */
    String getGameIdContent();
}
