/*
 * Holds a nullable list of feed entries, each with title, content, images, review status, creation
 * time, remark and a select flag.
 */
package com.g07072.gamebox.bean

import java.util.ArrayList

class MyFeedBean {
    var list: ArrayList<Bean>? = null

    /**
     * Being inner, each Bean can only be created through an enclosing MyFeedBean instance.
     */
    inner class Bean {
        var id = ""
        var title = ""
        var content = ""
        var image: ArrayList<String>? = null
        var examine_status = ""//examine_status 不确定 0待审核，1已通过，2审核不通过
        var create_time:Long=0
        var remark = ""
        /**
         * Unlike the other fields, select is a Boolean and starts as false.
         */
        var select=false
    }
}
