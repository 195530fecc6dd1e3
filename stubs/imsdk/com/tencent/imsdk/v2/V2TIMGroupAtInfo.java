// Stand-in for the Tencent IM SDK's V2TIMGroupAtInfo: an unread @ mention in a group conversation.
package com.tencent.imsdk.v2;

public class V2TIMGroupAtInfo {
    public static final int AT_TYPE_AT_ME = 1;
    public static final int AT_TYPE_AT_ALL = 2;
    /** Put in an @ message's user list to mention everyone. */
    public static final String AT_ALL_TAG = "__kImSDK_MesssageAtALL__";

    final long seq;
    final int atType;

    V2TIMGroupAtInfo(long seq, int atType) {
        this.seq = seq;
        this.atType = atType;
    }

    /** Sequence of the message in its group, counted from 1. */
    public long getSeq() {
        return seq;
    }

    public int getAtType() {
        return atType;
    }
}
