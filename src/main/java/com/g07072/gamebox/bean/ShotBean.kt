/*
 * Holds one nullable task id, null until set.
 */
package com.g07072.gamebox.bean

class ShotBean {
    var taskId: String? = null
}
