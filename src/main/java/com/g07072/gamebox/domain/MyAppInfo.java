/*
 * Holds an installed game's gameName, its appName and its icon as a Drawable; nothing in the class
 * assigns these fields, so each getter returns null until they are filled.
 */
package com.g07072.gamebox.domain;

import android.graphics.drawable.Drawable;

/**
 * An installed game as the downloaded list shows it.
 */
public class MyAppInfo {
    private String gameName;
    private String appName;
    private Drawable image;

    public String getGameName() {
        return gameName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getImage() {
        return image;
    }
}
