/*
 * City entry with a letter, two names and coordinates that doubles as a multi-type list item and
 * can be serialized.
 */
package com.g07072.gamebox.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

class CityBean : MultiItemEntity, Serializable {
    var type = 0
    var letter: String? = null
    var cityEn: String? = null
    var cityZh: String? = null
    var lat: Double = 0.0
    var lon: Double = 0.0
    override val itemType: Int
        get() = if (type == ITEM_BOTTOM) {
            ITEM_BOTTOM
        } else ITEM_TOP

    companion object {
        const val ITEM_BOTTOM = 0
        const val ITEM_TOP = 1
    }
}
