/*
 * Holds a nullable list of instance items with name, game, screenshot, is_hang and expiry_time;
 * numbers default to 0 and strings to null.
 */
package com.g07072.gamebox.bean

import java.util.ArrayList

class CloudVmBean {
    var list:ArrayList<Item>? = null
    class Item{
        var id:String? = null
        var name:String? = null
        var gid:String? = null
        var is_hang:Int = 0
        var screenshot:String? = null
        var expiry_time:Long = 0
        var gamename:String? = null
        var instanceCode:String? = null
        var cloud_hang:String? = null
    }
}
