/*
 * Holds a list of order records; only Item implements Serializable, so single records can be
 * serialized but the wrapper cannot, and the pay_time and expiry_time values default to 0.
 */
package com.g07072.gamebox.bean

import java.io.Serializable

class CloudRecordBean {
    var list:ArrayList<Item>? = null

    class Item:Serializable{
        var orderid:String? = null
        var is_new:String? = null
        var productname:String? = null
        var pay_money:String? = null
        var pay_time:Long = 0
        var expiry_time:Long = 0
        var num:Int = 0
        var paytype:String? = null
    }
}
