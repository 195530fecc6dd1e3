/*
 * Provides a single Handler bound to the main looper, created on first request.
 */
package com.g07072.gamebox.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One handler on the main looper, for posting work to the UI thread from callbacks.
 */
public class MainHandler extends Handler {
    private static volatile MainHandler sInstance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        // Double-checked locking: the volatile field makes a constructed handler visible to other
        // threads without taking the lock on every call.
        if (sInstance == null) {
            synchronized (MainHandler.class) {
                if (sInstance == null) {
                    sInstance = new MainHandler();
                }
            }
        }
        return sInstance;
    }
}
