/*
 * Holds one integer expiry flag, zero until assigned.
 */
package com.g07072.gamebox.bean

class CloudTimeBean {
    var isExpiry:Int = 0
}
