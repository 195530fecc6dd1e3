/*
 * Holds shop product summaries in a nullable list. Each Item keeps one image string, empty strings
 * and zero counters by default.
 */
package com.g07072.gamebox.bean

class ShopListBean {
    var list: ArrayList<Item>? = null

    class Item {
        var id: String = ""
        var name: String = ""
        var excerpt: String = ""
        var type_id: String = ""
        var image: String = ""
        var price: String = ""
        var detail: String = ""
        var create_time: Long = 0
        var status = 0
        var vip = 0
    }
}
