/*
 * The GroupId string starts empty rather than null until assigned.
 */
package com.g07072.gamebox.bean

/**
 *创建群聊返回值
 */
class GroupCreateBean {
    var GroupId:String = ""
}
