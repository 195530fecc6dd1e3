/*
 * Form of string fields plus a nullable image list; uid reads Constant.mId once, at construction.
 */
package com.g07072.gamebox.bean

import com.g07072.gamebox.util.Constant

class CompaintUpBean {
    val uid = Constant.mId
    var type = ""
    var object_str = ""
    var obj_contact = ""
    var call = ""
    var call_contact = ""
    var content = ""
    var image:ArrayList<String>? = null
}
