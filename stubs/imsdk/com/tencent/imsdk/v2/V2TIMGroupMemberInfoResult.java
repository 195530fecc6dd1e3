// Stand-in for the Tencent IM SDK's V2TIMGroupMemberInfoResult: one page of a group's member list.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupMemberInfoResult {
    final List<V2TIMGroupMemberFullInfo> memberInfoList;

    V2TIMGroupMemberInfoResult(List<V2TIMGroupMemberFullInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }

    /** The whole list comes in one page, so there is never a next one. */
    public long getNextSeq() {
        return 0;
    }

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() {
        return memberInfoList;
    }
}
