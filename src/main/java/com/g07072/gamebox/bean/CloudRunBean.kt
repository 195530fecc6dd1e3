package com.g07072.gamebox.bean

class CloudRunBean {
    /**
     * All readings are Strings, so any arithmetic needs parsing first.
     */
    var downRate:String? = null // 下载码率
    var upRate:String? = null // 上传码率
    var videoFps:String? = null // 视频帧数合成
    var delayTime:String? = null // 延迟时间合成
    var decodeTime:String? = null // 解码延时
    var packetsLost:String? = null // 丢包率
}
