/*
 * The tid list starts null; uid reads Constant.mId once, when the object is constructed.
 */
package com.g07072.gamebox.bean

import com.g07072.gamebox.util.Constant

/**
 *反馈删除参数
 */
class FeedBackDeleteBean {
    var tid:ArrayList<String>? = null
    val uid: String = Constant.mId
}
