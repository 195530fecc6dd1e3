/*
 * Holds one integer flag, zero until assigned.
 */
package com.g07072.gamebox.bean

/**
 *云手机网站是否开启
 */
class CloudOpenBean {
    var isCloud:Int = 0
}
