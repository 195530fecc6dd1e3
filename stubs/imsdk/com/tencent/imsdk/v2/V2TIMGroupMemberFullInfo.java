// Stand-in for the Tencent IM SDK's V2TIMGroupMemberFullInfo: a member with role, join and mute times.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;

    int role;
    long joinTime;
    long muteUntil;
    boolean nameCardSet;

    public int getRole() {
        return role;
    }

    /** Seconds since 1970. */
    public long getJoinTime() {
        return joinTime;
    }

    /** Seconds since 1970; 0 or a past time means not muted. */
    public long getMuteUntil() {
        return muteUntil;
    }

    /** Used with setGroupMemberInfo; the member is the logged-in user unless a user id is set. */
    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
        nameCardSet = true;
    }
}
