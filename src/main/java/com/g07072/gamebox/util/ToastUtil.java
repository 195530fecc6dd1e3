/*
 * Shows short or long toasts through MyApplication's instance as the context, ignoring null or
 * empty messages so no blank toast appears.
 */
package com.g07072.gamebox.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.g07072.gamebox.MyApplication;

public class ToastUtil {

    public static void toastShort(String string) {
        if (!TextUtils.isEmpty(string)) {
            Toast.makeText(MyApplication.getInstance(), string, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toastLong(String string) {
        if (!TextUtils.isEmpty(string)) {
            Toast.makeText(MyApplication.getInstance(), string, Toast.LENGTH_LONG).show();
        }
    }
}
