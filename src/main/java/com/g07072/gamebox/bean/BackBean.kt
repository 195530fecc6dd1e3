/*
 * Wraps a nullable list of strings, which stays null until assigned.
 */
package com.g07072.gamebox.bean

class BackBean {
     var list:List<String>? = null
}
