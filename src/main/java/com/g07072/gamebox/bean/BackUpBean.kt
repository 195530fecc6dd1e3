/*
 * Title and content start empty and image starts null; uid reads Constant.mId once, at
 * construction.
 */
package com.g07072.gamebox.bean

import com.g07072.gamebox.util.Constant

/**
 *返回信息参数
 */
class BackUpBean {
    val uid = Constant.mId
    var title = ""
    var content = ""
    var image:ArrayList<String>? = null
}
