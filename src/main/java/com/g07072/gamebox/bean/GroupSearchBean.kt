package com.g07072.gamebox.bean

/**
 * Search results; item fields start as empty strings or 0, and only groupid can hold null.
 */
class GroupSearchBean {
    var list: List<Item>? = null

    class Item {
        var groupid: String?="" //组id
        var is_add = 0 //0已在群内 1未加入
        var name = "" //组名称
        var faceurl =  "" //组头像
        var membercount =  "" //组成员数量
        var applyjoinoption =   "" //进群方式：DisableApply禁止加群或退群	ApplyNeedAdminApprove需要管理员审核	DontNeedApply直接进群
        var is_kicking = 0//非好友 1是好友
        var is_apply = 0//申请中 0无须再加群 1选择申请方式

    }
}
