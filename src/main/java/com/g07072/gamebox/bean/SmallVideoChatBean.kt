/*
 * Holds one nullable chat group string, null until set.
 */
package com.g07072.gamebox.bean

class SmallVideoChatBean {
    var chat_group: String? = null
}
