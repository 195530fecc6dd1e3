/*
 * Carries a rank, a coin value and a list of rule strings, all nullable.
 */
package com.g07072.gamebox.bean

class LevelDesBean {
    var rank: String? = null
    var coin: String? = null
    var rule: List<String>? = null
}
