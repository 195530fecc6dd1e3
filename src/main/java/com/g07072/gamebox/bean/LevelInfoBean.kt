/*
 * Holds level, nickname, avatar, background and coin for two users side by side, with every field
 * a nullable string.
 */
package com.g07072.gamebox.bean

class LevelInfoBean {
    var user1_level: String? = null
    var user1_nickname: String? = null
    var user1_avatar: String? = null
    var user1_background: String? = null
    var user1_coin: String? = null
    var user2_level: String? = null
    var user2_nickname: String? = null
    var user2_avatar: String? = null
    var user2_background: String? = null
    var user2_coin: String? = null
}
