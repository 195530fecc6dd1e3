/*
 * Shop query input that defaults to page 1, size 10, ordered by create_time descending.
 */
package com.g07072.gamebox.bean

class ShopBeanIn {
    var name: String? = null
    var page = "1"
    var size = "10"
    var order = "create_time desc"
    var type_id = ""
}
