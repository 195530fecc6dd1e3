/*
 * Holds three strings, groupNmae, groupImg and groupDes, each starting empty.
 */
package com.g07072.gamebox.bean

/**
 *群聊参数
 */
class CreateGroupBean {
    var groupNmae:String = ""
    var groupImg:String = ""
    var groupDes:String = ""
}
