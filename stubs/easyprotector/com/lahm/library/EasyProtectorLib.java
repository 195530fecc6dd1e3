// Stand-in for EasyProtector's EasyProtectorLib: the emulator check.
package com.lahm.library;

import android.content.Context;

public class EasyProtectorLib {
    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        return EmulatorCheckUtil.getSingleInstance().readSysProperty(context, callback);
    }
}
