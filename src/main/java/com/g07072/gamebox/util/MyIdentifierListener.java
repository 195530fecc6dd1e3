/*
 * Fetches the device OAID in two steps: getDeviceIds loads the certificate asset, hands it to the
 * SDK once and then starts the SDK with this object as listener, and onSupport receives the answer
 * and passes it to AppIdsUpdater.
 */
package com.g07072.gamebox.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Asks the MSA SDK for the device's OAID and hands it to the updater: "" when the device gives
 * none, so the caller can fall back to its own id.
 */
public class MyIdentifierListener implements IIdentifierListener {
    /**
     * Name of the asset holding the app's MSA certificate; set by the application at start.
     */
    public static String ASSET_FILE_NAME_CERT = "";
    /**
     * Static, so the certificate is registered once per process; it stays false after a failed
     * InitCert, so the next call tries again.
     */
    private static boolean sCertInit;
    private final AppIdsUpdater mUpdater;

    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }

    public MyIdentifierListener(AppIdsUpdater updater) {
        mUpdater = updater;
    }

    public void getDeviceIds(Context context) {
        if (!sCertInit) {
            sCertInit = MdidSdkHelper.InitCert(context, loadCert(context));
        }
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void onSupport(IdSupplier supplier) {
        // Without an updater the result is dropped.
        if (mUpdater == null) return;
        // A null supplier, an unsupported device and a null OAID all end as "".
        String oaid = supplier != null && supplier.isSupported() ? supplier.getOAID() : null;
        mUpdater.onIdsValid(oaid == null ? "" : oaid);
    }

    private static String loadCert(Context context) {
        try (InputStream in = context.getAssets().open(ASSET_FILE_NAME_CERT)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Reads the whole asset in 4 KB chunks and returns it as UTF-8 text; a read error
            // yields "".
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.w("MSA certificate asset missing: " + ASSET_FILE_NAME_CERT);
            return "";
        }
    }
}
