/*
 * Holds one trade listing's details. Almost every field is nullable and null until set; the fields
 * include an image list, a SellUserBean.Item and a Float old price. The two bargain flags are
 * private, so code reads and writes them only through the paired functions
 * is_bargain()/set_bargain() and is_already_bargain()/set_already_bargain().
 */
package com.g07072.gamebox.bean

class TradeDetailBean {
    var id: String? = null
    var title: String? = null
    var total_money: String? = null
    var status: String? = null
    var gamename: String? = null
    var server: String? = null
    var prices: String? = null
    /**
     * The only non-null field in this class, defaulting to 0.
     */
    var time: Long = 0
    var createDay: String? = null
    var xiaohao_id: String? = null
    var originator_id: String? = null
    var game_image: String? = null
    var gid: String? = null
    var images: ArrayList<String>? = null
    var for_user: SellUserBean.Item? = null
    private var is_bargain: String? = null
    private var is_already_bargain: String? = null
    var old_prices: Float? = null
    var altAccount: String? = null
    var share_url: String? = null
    fun is_bargain(): String? {
        return is_bargain
    }

    fun set_bargain(is_bargain: String?) {
        this.is_bargain = is_bargain
    }

    fun is_already_bargain(): String? {
        return is_already_bargain
    }

    fun set_already_bargain(is_already_bargain: String?) {
        this.is_already_bargain = is_already_bargain
    }
}
