/*
 * Holds a single nullable apkname string.
 */
package com.g07072.gamebox.bean

class PackageNameBean {
    var apkname: String? = null
}
