/*
 * Here num is a nullable String that starts empty, not null.
 */
package com.g07072.gamebox.bean

class FeedBackBean {
    var num: String? = ""
}
