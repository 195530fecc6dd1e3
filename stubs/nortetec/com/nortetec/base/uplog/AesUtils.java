// Stand-in for the cloud-streaming SDK's report encryption (com.nortetec.base.uplog.AesUtils):
// AES over the text, Base64 without line breaks.
package com.nortetec.base.uplog;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    private static final String LOG_KEY = "nortetec.uplog";

    /** Encrypts content with a key made from token; null when either is empty or encryption fails. */
    public static String encodeParamInfo(String token, String content) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(content)) return null;
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(token.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** Encrypts a log body with the SDK's own log key. */
    public static String encrypt(String body) {
        return encodeParamInfo(LOG_KEY, body);
    }
}
