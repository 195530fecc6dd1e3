// Stand-in for the Tencent IM SDK's V2TIMGroupMemberOperationResult: one entry per kicked member
// (the app reads no field of it).
package com.tencent.imsdk.v2;

/**
 * Has no members here, while the SDK's result carries the member id and a result code for each
 * kicked member.
 */
public class V2TIMGroupMemberOperationResult {
}
