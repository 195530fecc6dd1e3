/*
 * Wraps a nullable list of MainGameList.GameItem, null until set.
 */
package com.g07072.gamebox.bean

class UserUseBean {
    var list: List<MainGameList.GameItem>? = null
}
