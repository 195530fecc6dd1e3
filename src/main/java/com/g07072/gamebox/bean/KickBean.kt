package com.g07072.gamebox.bean

//判断是否对方黑屏自己 1是 0不是
class KickBean {
    /**
     * Defaults to 0, the "not" case described above.
     */
    var is_kicking = 0
}
