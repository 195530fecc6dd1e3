// Stand-in for the Tencent IM SDK's V2TIMUserFullInfo: a user's profile.
package com.tencent.imsdk.v2;

import java.util.HashMap;

public class V2TIMUserFullInfo {
    String userID;
    String nickName;
    String faceUrl;
    HashMap<String, byte[]> customInfo = new HashMap<>();
    boolean nickSet, faceSet;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Server-kept fields such as "RLevel" (the user's level as JSON). */
    public HashMap<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
        nickSet = true;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        faceSet = true;
    }
}
