/*
 * Pairs two static functions that are exact inverses: encode turns text into single-line Base64
 * and decode turns it back, with null passing through both.
 */
package com.g07072.gamebox.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reversible encoding of the server bodies and of the stored user values: Base64 of the UTF-8
 * text. The server mirrors it.
 */
public class Encrypt {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        // Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
