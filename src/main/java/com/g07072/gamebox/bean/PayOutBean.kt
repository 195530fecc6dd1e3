/*
 * Holds payment data per channel, with alipay and unionpay as strings, wxpay as a WxBean and
 * wxminiapp as a raw JSONObject.
 */
package com.g07072.gamebox.bean

import org.json.JSONObject

class PayOutBean {
    var alipay: String? = null
    var wxpay: WxBean? = null
    var unionpay: String? = null
    /**
     * This is nullable but starts at 0, so readers must handle both null and 0.
     */
    var expiry_time: Long? = 0
    var orderid: String? = null
    var wxminiapp: JSONObject? = null

    /**
     * Here timestamp is the only field that is not nullable, and it defaults to 0.
     */
    class WxBean {
        var appid: String? = null
        var partnerid: String? = null
        var prepayid: String? = null
        var packages: String? = null
        var noncestr: String? = null
        var timestamp: Long = 0
        var sign: String? = null
        var str: String? = null
        var md5Str: String? = null
    }
}
