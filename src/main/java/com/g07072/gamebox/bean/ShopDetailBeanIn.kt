/*
 * Carries a single product id, empty by default.
 */
package com.g07072.gamebox.bean

class ShopDetailBeanIn {
    var id: String = ""
}
