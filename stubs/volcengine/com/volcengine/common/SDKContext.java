// Stand-in for the cloud-game SDK's context holder (com.volcengine.common.SDKContext).
package com.volcengine.common;

import android.content.Context;

public class SDKContext {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }
}
