package com.g07072.gamebox.bean

/**
 * resId and isSelect come from the constructor; both path fields start empty.
 */
class GroupCreatBean(var resId: Int, var isSelect: Boolean) {
    var resPath: String = ""
    var remotePath: String = ""
}
