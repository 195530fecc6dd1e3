// Stand-in for the Tencent IM SDK's V2TIMSDKListener: connection events of the logged-in account.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
