// Stand-in for TUIKit's IMEventListener: account events passed on by TUIKit.
package com.tencent.qcloud.tim.uikit.base;

/**
 * Only two of TUIKit's callbacks; onConnected, onNewMessage and the rest are absent.
 */
public abstract class IMEventListener {
    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }
}
