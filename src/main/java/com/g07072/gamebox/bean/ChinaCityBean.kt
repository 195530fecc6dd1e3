/*
 * Two-level name tree: each entry holds city entries, and each city entry holds area strings.
 */
package com.g07072.gamebox.bean

class ChinaCityBean {
    var name: String = ""
    var city: List<CityBean>? = null

    class CityBean {
        var area:List<String>? = null
        var name: String = ""
    }
}
