/*
 * Holds money as a Float, starting at 0f.
 */
package com.g07072.gamebox.bean

/**
 *金币数量
 */
class CoinBean {
    var money:Float = 0f
}
