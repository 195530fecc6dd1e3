// Stand-in for ByteDance's AppLog (com.bytedance.applog), an analytics service. No such service
// exists here: nothing is reported.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

public class AppLog {
    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void init(Context context, InitConfig config, Activity activity) {
    }
}
