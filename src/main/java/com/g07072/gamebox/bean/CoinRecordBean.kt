/*
 * Holds a read-only list of records; id, paytype, amount and coin are strings, and create_time is
 * a Long.
 */
package com.g07072.gamebox.bean

class CoinRecordBean {
    var list: List<Item>? = null

    class Item {
        var id:String? = null
        var paytype:String? = null
        var amount:String? = null
        var coin:String? = null
        var create_time:Long = 0
        var gamename:String? = null
    }
}
