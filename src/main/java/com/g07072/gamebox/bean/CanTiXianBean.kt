/*
 * Holds one integer withdraw flag, which stays zero until it is assigned.
 */
package com.g07072.gamebox.bean

class CanTiXianBean {
    var isWithdraw:Int = 0
}
