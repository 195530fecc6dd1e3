// Stand-in for the Tencent IM SDK's V2TIMGroupApplication: a request to join a group.
// Serializable, as the app passes it between screens.
package com.tencent.imsdk.v2;

import java.io.Serializable;

/**
 * Lacks the library's getters for the add time, handle status, type and target user.
 */
public class V2TIMGroupApplication implements Serializable {
    private static final long serialVersionUID = 1L;

    final String groupID;
    final String fromUser;
    final String fromUserNickName;
    final String fromUserFaceUrl;
    final String requestMsg;
    transient boolean handled;

    V2TIMGroupApplication(String groupID, String fromUser, String nickName, String faceUrl, String requestMsg) {
        this.groupID = groupID;
        this.fromUser = fromUser;
        this.fromUserNickName = nickName;
        this.fromUserFaceUrl = faceUrl;
        this.requestMsg = requestMsg;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public String getFromUserFaceUrl() {
        return fromUserFaceUrl;
    }

    public String getRequestMsg() {
        return requestMsg;
    }
}
