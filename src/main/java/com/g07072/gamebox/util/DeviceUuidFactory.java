/*
 * Computes the id once per process in the constructor and serves it from a double-checked
 * singleton. A stored value wins over everything, so after the first run the id survives
 * ANDROID_ID changes. Only the first launch falls back to ANDROID_ID or a random UUID, and it then
 * saves the result.
 */
package com.g07072.gamebox.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A device id that stays the same across launches: made from ANDROID_ID when the device has a
 * usable one, else random, and kept in SharedPreferences.
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_uuid";
    // The value many devices of one old Android release share, so it identifies nothing.
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";
    /**
     * volatile so the unlocked read in getInstance sees a fully built instance.
     */
    private static volatile DeviceUuidFactory sInstance;
    private final UUID mUuid;

    private DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String saved = prefs.getString(PREFS_DEVICE_ID, null);
        if (saved != null) {
            mUuid = UUID.fromString(saved);
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // nameUUIDFromBytes gives a name-based (MD5, version 3) UUID, so the same ANDROID_ID
        // always yields the same id.
        if (!TextUtils.isEmpty(androidId) && !SHARED_ANDROID_ID.equals(androidId)) {
            mUuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        } else {
            mUuid = UUID.randomUUID();
        }
        // apply writes in the background. mUuid is already final in memory, so readers never wait
        // on the write.
        prefs.edit().putString(PREFS_DEVICE_ID, mUuid.toString()).apply();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static DeviceUuidFactory getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DeviceUuidFactory.class) {
                if (sInstance == null) {
                    sInstance = new DeviceUuidFactory(context);
                }
            }
        }
        return sInstance;
    }

    public UUID getDeviceUuid() {
        return mUuid;
    }
}
