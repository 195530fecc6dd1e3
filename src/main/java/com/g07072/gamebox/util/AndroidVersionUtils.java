/*
 * Wraps the SDK-level check that gates calls available only from Lollipop on.
 */
package com.g07072.gamebox.util;

import android.os.Build;

public class AndroidVersionUtils {

    /**
     * True on Android 5.0 (Lollipop) and later.
     */
    public static boolean overLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
