// Stand-in for the Tencent IM SDK's V2TIMGroupInfo: a group's profile as seen by the logged-in user.
// Setters mark what setGroupInfo changes.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupInfo {
    public static final int V2TIM_GROUP_ADD_FORBID = 0;
    public static final int V2TIM_GROUP_ADD_AUTH = 1;
    public static final int V2TIM_GROUP_ADD_ANY = 2;

    String groupID;
    String groupName;
    String faceUrl;
    String introduction;
    String owner;
    int memberCount;
    int groupAddOpt;
    boolean allMuted;
    int role;
    int recvOpt;
    Map<String, byte[]> customInfo = new HashMap<>();
    boolean nameSet, introSet, addOptSet, mutedSet, customSet;

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getOwner() {
        return owner;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /** V2TIM_GROUP_ADD_FORBID, _AUTH (an admin must accept) or _ANY. */
    public int getGroupAddOpt() {
        return groupAddOpt;
    }

    public boolean isAllMuted() {
        return allMuted;
    }

    /** The logged-in user's role here (200, 300, 400), 0 when not a member. */
    public int getRole() {
        return role;
    }

    /** The logged-in user's receive option for this group (0 = notify). */
    public int getRecvOpt() {
        return recvOpt;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        nameSet = true;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
        introSet = true;
    }

    public void setGroupAddOpt(int groupAddOpt) {
        this.groupAddOpt = groupAddOpt;
        addOptSet = true;
    }

    public void setAllMuted(boolean allMuted) {
        this.allMuted = allMuted;
        mutedSet = true;
    }

    /** Entries are merged into the group's custom fields. */
    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo;
        customSet = true;
    }
}
