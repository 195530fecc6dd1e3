/*
 * Holds one page of orders. Every field except num is nullable, and num defaults to 0. pay_time is
 * a nullable Long, so a missing time stays null instead of 0.
 */
package com.g07072.gamebox.bean

/**
 * One page of the user's shop orders (Mall/getOrder).
 */
class OrderBean {
    var list: ArrayList<Item>? = null

    class Item {
        var name: String? = null
        var image: String? = null
        var suk: String? = null
        var price: String? = null
        var num: Int = 0
        var total_price: String? = null
        var pay_time: Long? = null
        /** A card number, for goods sent as a card. */
        var product: String? = null
        var tracking_number: String? = null
        var company_code: String? = null
    }
}
