// Stand-in for EasyProtector's EmulatorCheckUtil: decides from the Build properties whether the
// app runs in an emulator (generic/emulator fingerprints, SDK products, emulator hardware).
package com.lahm.library;

import android.content.Context;
import android.os.Build;

public class EmulatorCheckUtil {
    private static final EmulatorCheckUtil INSTANCE = new EmulatorCheckUtil();

    public static EmulatorCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    /**
     * Unlike the library, which adds up several signs such as system properties and sensors before
     * deciding, this stub decides from Build fields alone and reports only the first match.
     */
    public boolean readSysProperty(Context context, EmulatorCheckCallback callback) {
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String hardware = lower(Build.HARDWARE);
        String product = lower(Build.PRODUCT);
        String found = null;
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator") || fingerprint.contains("vbox")) {
            found = "fingerprint " + Build.FINGERPRINT;
        } else if (model.contains("emulator") || model.contains("android sdk built for") || model.contains("google_sdk")) {
            found = "model " + Build.MODEL;
        } else if (hardware.equals("goldfish") || hardware.equals("ranchu") || hardware.contains("vbox")
                || hardware.contains("nox") || hardware.contains("ttvm")) {
            found = "hardware " + Build.HARDWARE;
        } else if (product.equals("sdk") || product.startsWith("sdk_") || product.contains("_sdk")
                || product.contains("emulator") || product.contains("vbox") || product.contains("nox")) {
            found = "product " + Build.PRODUCT;
        } else if (lower(Build.MANUFACTURER).contains("genymotion")
                || lower(Build.BRAND).startsWith("generic") && lower(Build.DEVICE).startsWith("generic")) {
            found = "manufacturer " + Build.MANUFACTURER + ", brand " + Build.BRAND;
        }
        if (found != null && callback != null) {
            callback.findEmulator(found);
        }
        return found != null;
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase();
    }
}
