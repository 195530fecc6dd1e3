// Stand-in for TUIKit's ToastUtil: a short toast on the main thread (needs TUIKit.init).
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {
    public static void toastShortMessage(String message) {
        Context context = TUIKit.getAppContext();
        if (context == null) return;
        MainInHandler.getInstance().post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
