/*
 * Holds a freight amount as a Float, 0f until assigned.
 */
package com.g07072.gamebox.bean

class FreightBean {
    var freight: Float = 0f
}
