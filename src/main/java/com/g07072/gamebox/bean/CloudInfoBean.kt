/*
 * Every value is nullable and starts null, so readers must check each one.
 */
package com.g07072.gamebox.bean

/**
 * The credentials and ids one cloud game session starts with.
 */
class CloudInfoBean {
    var ak: String? = null
    var sk: String? = null
    var token: String? = null
    var roundId: String? = null
    var cloudGameid: String? = null
}
