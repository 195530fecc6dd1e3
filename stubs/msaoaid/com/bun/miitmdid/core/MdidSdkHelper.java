// Stand-in for MSA's MdidSdkHelper (com.bun.miitmdid), which gives the device's OAID. No MSA
// service exists here: the device is reported as unsupported, to the listener too, so the caller
// goes on without an OAID.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /**
     * Always false here, while MSA returns true when it accepts the certificate.
     */
    public static boolean InitCert(Context context, String certPem) {
        return false;
    }

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.onSupport(new IdSupplier());
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
