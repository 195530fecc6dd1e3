// Stand-in for the QQ SDK's Tencent (com.tencent.tauth). No QQ service exists here: every share
// reports an error to the caller's listener.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

public class Tencent {
    private static final int ERROR_NO_SERVICE = -1;

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        noService(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        noService(listener);
    }

    private static void noService(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NO_SERVICE, "no QQ share service"));
        }
    }
}
