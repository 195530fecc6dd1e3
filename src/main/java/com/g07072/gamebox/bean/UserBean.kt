/*
 * Holds basic user fields as mutable strings defaulting to empty, plus an Int VIP expiry time
 * defaulting to 0.
 */
package com.g07072.gamebox.bean

class UserBean {
    var id: String = ""

    var user_login: String = ""

    var avatar: String = ""

    var nicename: String = ""

    var vip_expiry_time = 0
}
