// Stand-in for the Tencent IM SDK's V2TIMGroupListener: group events for the logged-in account.
package com.tencent.imsdk.v2;

public abstract class V2TIMGroupListener {
    /** A user asked to join a group that the logged-in account owns or administers. */
    public void onReceiveJoinApplication(String groupID, V2TIMGroupMemberInfo member, String opReason) {
    }
}
