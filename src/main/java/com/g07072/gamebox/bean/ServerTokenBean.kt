/*
 * Holds one nullable server token string.
 */
package com.g07072.gamebox.bean

class ServerTokenBean {
    var serverToken: String? = null
}
