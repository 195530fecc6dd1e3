// Stand-in for the Tencent IM SDK's V2TIMGroupMemberInfo: who a group member is.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    String userID;
    String nickName;
    String faceUrl;
    String nameCard;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** The member's nickname inside this group, null when none was set. */
    public String getNameCard() {
        return nameCard;
    }
}
