/*
 * Holds one integer check flag, which starts at 1 rather than 0.
 */
package com.g07072.gamebox.bean

class LoginCheckBean {
    var isCheck = 1
}
