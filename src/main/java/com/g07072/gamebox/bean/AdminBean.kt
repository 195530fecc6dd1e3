/*
 * Holds one integer admin flag, which stays zero until it is assigned.
 */
package com.g07072.gamebox.bean

class AdminBean {
    var isAdmin:Int = 0
}
