/*
 * Holds one private Int flag, 0 by default, read with is_foruser() and written with set_foruser().
 */
package com.g07072.gamebox.bean

class ZdBean {
    private var is_foruser = 0
    fun is_foruser(): Int {
        return is_foruser
    }

    fun set_foruser(is_foruser: Int) {
        this.is_foruser = is_foruser
    }
}
