/*
 * Holds a nullable list of groups, each with an id, join option, name and face URL, all nullable
 * strings.
 */
package com.g07072.gamebox.bean

class MyGroupBean {
    var list: List<Item>? = null

    class Item {
        var groupid: String? = null
        var applyjoinoption: String? = null //进群方式：DisableApply禁止加群或退群	ApplyNeedAdminApprove需要管理员审核	DontNeedApply直接进群
        var name: String? = null
        var faceurl: String? = null
    }
}
