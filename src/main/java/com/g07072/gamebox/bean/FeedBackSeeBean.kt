/*
 * Holds one is_see integer flag, zero until assigned.
 */
package com.g07072.gamebox.bean

class FeedBackSeeBean {
    var is_see:Int = 0
}
