/*
 * Serializable, so the whole order can travel in an Intent extra. price and num are 0 until set.
 */
package com.g07072.gamebox.bean

import java.io.Serializable

/**
 * An order placed in the points shop (Mall/placeOrder), handed on to the pay screen.
 */
class ShopOrderBean : Serializable {
    var orderid: String? = null
    var name: String? = null
    var image: String? = null
    var suk: String? = null
    var type_id: String? = null
    var price: Float = 0f
    var num: Int = 0
}
