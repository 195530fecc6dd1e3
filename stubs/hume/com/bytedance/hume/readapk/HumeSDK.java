// Stand-in for ByteDance's HumeSDK (com.bytedance.hume), which reads a channel written into the
// APK. No such channel exists here: the channel is "" (none).
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
