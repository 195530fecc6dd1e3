/*
 * Holds a single integer home grey flag, which starts at 0.
 */
package com.g07072.gamebox.bean

class HomeGreyBean {
    var isHomeGrey = 0
}
