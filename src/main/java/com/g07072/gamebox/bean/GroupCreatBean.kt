package com.g07072.gamebox.bean

/**
 * resId and select come from the constructor; both path fields start empty.
 */
class GroupCreatBean(var resId: Int, var select: Boolean) {
    var resPath: String = ""
    var remotePath: String = ""
}
