/*
 * Here expiry_time is a nullable Long, but it starts at 0, not null.
 */
package com.g07072.gamebox.bean

/**
 *云手机状态
 */
class CloudStatusBean {
    var status:Int = 0
    var cloud_hang:String? = null
    var cloudid:String? = null
    var expiry_time:Long? = 0
    var name:String? = null
}
