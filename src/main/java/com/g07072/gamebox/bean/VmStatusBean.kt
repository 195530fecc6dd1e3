/*
 * Holds a single Int status that defaults to 0.
 */
package com.g07072.gamebox.bean

class VmStatusBean {
    var status = 0
}
