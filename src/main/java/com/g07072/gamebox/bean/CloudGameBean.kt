/*
 * Holds a nullable list of items, each with id, gamename, fuli strings, pic1 and cloud_hang.
 */
package com.g07072.gamebox.bean

class CloudGameBean {
    var list:ArrayList<Item>? = null

    class Item{
        var id:String? = null
        var gamename:String? = null
        var fuli:ArrayList<String>? = null
        var pic1:String? = null
        var cloud_hang:String? = null
    }
}
