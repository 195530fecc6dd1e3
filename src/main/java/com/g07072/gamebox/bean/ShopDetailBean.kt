/*
 * Holds one shop product's details as mutable properties: strings default to empty, numbers to 0,
 * and the image, attribute and value lists stay null until set, so readers must null-check them.
 * ItemOne holds a named attribute with its ItemTwo options and a selectPosition. ItemValue holds a
 * price, stock, sale count, key and image for each entry.
 */
package com.g07072.gamebox.bean

class ShopDetailBean {
    var id: String = ""
    var name: String = ""
    var excerpt: String = ""
    var type_id: String = ""
    var detail: String = ""
    var price: String = ""
    /**
     * Defaults to 1, while the other Int fields here default to 0.
     */
    var product_attr_image = 1
    var create_time: Long = 0
    var vip = 0
    var status = 0
    var sale = 0
    var image: ArrayList<String>? = null
    var product_attr_single = 0
    var product_attr: ArrayList<ItemOne>? = null
    var product_value: ArrayList<ItemValue>? = null
    var end_time: Long = 0

    class ItemOne {
        var list: ArrayList<ItemTwo>? = null
        var id: String = ""
        var name: String = ""
        var selectPosition = 0
    }

    class ItemTwo {
        var id: String = ""
        var name: String = ""
    }

    class ItemValue {
        var sale = 0
        var stock = 0
        var price: String = ""
        var attr_key: String = ""
        var image: String = ""
        var suk: String = ""
        var id: String = ""
    }
}
