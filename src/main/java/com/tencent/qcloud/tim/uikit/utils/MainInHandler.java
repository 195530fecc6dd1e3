/*
 * Provides one process-wide Handler bound to the main looper, so work posted to it runs on the
 * main thread.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;

public class MainInHandler extends Handler {
    private static volatile MainInHandler instance;

    public static MainInHandler getInstance() {
        // Double-checked locking; the volatile field ensures other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (MainInHandler.class) {
                if (instance == null) {
                    instance = new MainInHandler();
                }
            }
        }
        return instance;
    }
    private MainInHandler() {
        super(Looper.getMainLooper());
    }

}
