package com.g07072.gamebox.myinterface;

/**
 * 推荐好游戏 接口
 */

public interface RecommendGameInterface {
    /**
     * 获取 URL
     */
    String getImageUrlContent();

    /**
     * 获取 游戏名称
     */
    String getGameNameContent();

    /**
     * 游戏福利
     */
    String getWelfareContent();

    /**
     * 游戏Id
     */
    String getGameIdContent();
}
