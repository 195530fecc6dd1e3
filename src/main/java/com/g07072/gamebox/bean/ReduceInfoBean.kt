/*
 * Holds one trade bargain: game and trade info, max and min bounds, deposit, bargain price,
 * statuses, image and notice lists, and expiry time.
 */
package com.g07072.gamebox.bean

import java.util.ArrayList

class ReduceInfoBean {
    var id: String? = null
    var gamename: String? = null
    var prices: String? = null
    var originator_id: String? = null
    var title: String? = null
    var server: String? = null
    var gid: String? = null
    var total_money: String? = null
    var images: ArrayList<String>? = null
    var game_image: String? = null
    var max: String? = null
    var min: String? = null
    var deposit: String? = null
    var bargain_price: String? = null
    var status: String? = null
    var bargain_status: String? = null
    var bargainid: String? = null
    var notice: ArrayList<String>? = null
    /**
     * This is nullable but starts at 0, so both null and 0 can appear.
     */
    var expire_time: Long? = 0
    var is_bargain: String? = null
}
