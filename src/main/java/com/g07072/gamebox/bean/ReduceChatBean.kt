/*
 * Holds one trade's display data for a chat, covering game, title, server, prices, totals,
 * deposit, status and ids, with every field a nullable string.
 */
package com.g07072.gamebox.bean

class ReduceChatBean {
    var game_image: String? = null
    var statusText: String? = null
    var tradeId: String? = null
    var trade_title: String? = null
    var gamename: String? = null
    var price: String? = null
    var trade_server: String? = null
    var status: String? = null
    var trade_price: String? = null
    var total_money: String? = null
    var trade_images: String? = null
    var deposit: String? = null
    var is_deposit: String? = null
    var bargainid: String? = null
}
