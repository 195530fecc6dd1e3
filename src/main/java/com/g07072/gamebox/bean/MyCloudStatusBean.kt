package com.g07072.gamebox.bean

class MyCloudStatusBean {
    /**
     * Defaults to 1, the first state in the comment beside it.
     */
    var status=1//1未领取 2云游戏已下线
}
