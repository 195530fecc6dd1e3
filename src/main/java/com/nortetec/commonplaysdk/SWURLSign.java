/*
 * Holds the URL, body and optional token for one SWHttp request, and can fill them by signing.
 * sign stores the credentials and takes the current time in milliseconds as the nonce. It derives
 * an MD5 signature from key, version, nonce and secret and appends all of these as query
 * parameters. encryptParams then encrypts the JSON body with Triple DES, using the nonce as the
 * IV, and wraps it with the nonce as createTime. Signature and IV share one nonce, so both must
 * come from the same sign call; setUrl and setContent skip signing for plain requests.
 */
package com.nortetec.commonplaysdk;

import android.util.Base64;

import com.baidu.armvm.log.SWLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SWURLSign {
    private static final String TAG = "SWURLSign-j";
    private String appKey = "";
    private String AuthVer = "";
    private String appSecret = "";
    private String desKey = "";
    /**
     * Milliseconds since the epoch at the last sign call, and 0 before any call.
     */
    private long nonce = 0;

    private String mSign = "";
    private String mUrl = "";

    /**
     * Stays null until it is set or encrypted; request writes no body while it is null.
     */
    private String content = null;
    private String token = null;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url){
        this.mUrl = url;
    }

    public void setContent(String content){
        this.content = content;
    }

    /**
     * 加密
     * @param url
     * @param appKey
     * @param authVer
     * @param appSecret
     * @param desKey
     * @param jsonParam
     * @return
     */
    public int sign(String url, String appKey, String authVer, String appSecret, String desKey, String jsonParam) {
        // Returns 0 when both the URL and the body were built. It returns -1 if hashing failed,
        // leaving the URL unchanged. It also returns -1 if the body was blank or failed to
        // encrypt, after the URL was already rewritten and with the content unchanged.
        this.appKey = appKey;
        this.AuthVer = authVer;
        this.appSecret = appSecret;
        this.desKey = desKey;

        // 当前时间 按字节计算，毫秒(1/1000秒)级时间
        nonce = System.currentTimeMillis();

        // The signed text joins the literal labels and their values with no separators, then adds
        // the secret. For example, key K, version V, nonce 1000 and secret S give
        // "appkeyKauth_verVnonce1000S".
        StringBuffer context = new StringBuffer()
                .append("appkey").append(this.getAppKey())
                .append("auth_ver").append(this.getAuthVer())
                .append("nonce").append(this.getNonce())
                .append(this.getAppSecret());

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] sign = md5.digest(context.toString().getBytes("UTF-8"));

            // 转换为16进制字符串显示
            StringBuffer sb = new StringBuffer(sign.length * 2);
            for (byte b : sign) {
                // 转换为16进制
                String cc = Integer.toHexString(b & 0xff);
                if (cc.length() < 2) {
                    sb.append("0");
                }
                sb.append(cc);
            }
            mSign = sb.toString();

            // A "?" is always appended, so url is expected to carry no query string of its own.
            StringBuffer strUrl = new StringBuffer(url);
            strUrl.append("?").append("type=1")
                    .append("&s=").append(mSign)
                    .append("&appkey=").append(this.getAppKey())
                    .append("&auth_ver=").append(this.getAuthVer())
                    .append("&nonce=").append(this.getNonce());
            mUrl = strUrl.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
            SWLog.i(TAG, "sign Exception:" + e.getMessage());
            return -1;
        }

        return encryptParams(jsonParam);
    }

    public long getNonce() {
        return nonce;
    }

    public String getSign() {
        return mSign;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAuthVer() {
        return AuthVer;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getDesKey() {
        return desKey;
    }

    public String getContent() {
        return content;
    }

    private int encryptParams(String json) {
        // Blank input returns -1 and leaves the content as it was.
        if (json == null || "".equals(json.trim())) {
            SWLog.i(TAG, "encryptParams, jsonParam is null");
            return -1;
        }

        String encryptData = null;
        try{
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            SecretKeyFactory secretKF = SecretKeyFactory.getInstance("DESede");

            // DESedeKeySpec uses the first 24 bytes of the UTF-8 key and throws if there are
            // fewer. That failure is caught below and ends as -1.
            DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(getDesKey().getBytes("UTF-8"));
            SecretKey secretKey = secretKF.generateSecret(deSedeKeySpec);

            // The 8-byte IV is the nonce in big-endian order, the same value that is sent as
            // createTime.
            ByteBuffer buff = ByteBuffer.allocate(8);
            buff.order(ByteOrder.BIG_ENDIAN);
            buff.putLong(nonce);
            byte[] array = buff.array();

            IvParameterSpec iv = new IvParameterSpec(array);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            byte[] bytes = cipher.doFinal(json.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 text on one line, so it sits inside the JSON string with no
            // line breaks.
            byte[] base64Byte = Base64.encode(bytes, Base64.NO_WRAP);

            encryptData = new String(base64Byte, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            SWLog.i(TAG, "encryptParams Exception:" + e.getMessage());
        }

        if (encryptData != null) {
            // The content becomes an object holding createTime (the nonce) and msg (the Base64
            // ciphertext), replacing any earlier content.
            JSONObject json_s = new JSONObject();
            try {
                json_s.put("createTime", this.getNonce());
                json_s.put("msg", encryptData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            content = json_s.toString();
            return 0;
        }

        return -1;
    }
}
