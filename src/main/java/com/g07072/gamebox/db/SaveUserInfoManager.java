/*
 * Keeps one process-wide instance that reads and writes the private SharedPreferences file "data",
 * passing every key through Encrypt.encode and string values through encode and decode.
 * getInstance must first run with a non-null context, because it fills the static preferences and
 * editor. Each later getInstance call swaps in the new context and reopens the file. Each write
 * commits synchronously.
 */
package com.g07072.gamebox.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.g07072.gamebox.util.Encrypt;

/**
 * sharedPreferences存储管理类
 */
@SuppressWarnings("StaticFieldLeak")
public class SaveUserInfoManager {
    private static SaveUserInfoManager saveUserInfoUtil = null;
    /**
     * Static state shared by all callers; the preferences and editor stay null until getInstance
     * receives a non-null context.
     */
    private static SharedPreferences mySharedPreferences = null;
    @SuppressWarnings("FieldCanBeLocal")
    private static SharedPreferences.Editor editor = null;
    private static Context context = null;

    private SaveUserInfoManager() {
        // do nothing
    }

    public static SaveUserInfoManager getInstance(Context mContext) {
        context = mContext;
        if (saveUserInfoUtil == null) {
            saveUserInfoUtil = new SaveUserInfoManager();
        }

        // A null context leaves the previously opened preferences in place, or leaves them null if
        // this is the first call.
        initSharedPreferences(context);
        return saveUserInfoUtil;
    }

    private static void initSharedPreferences(Context mContext) {
        if (mContext == null) {
            return;
        }

        mySharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        editor = mySharedPreferences.edit();
    }

    /**
     * @param key
     * @param value
     * @return void
     * @Description 存储字符
     */
    public void save(String key, String value) {
        // The old entry is removed and committed before the new one is put and committed, so each
        // save makes two synchronous writes.
        editor.remove(Encrypt.encode(key)).commit();
        editor.putString(Encrypt.encode(key), Encrypt.encode(value)).commit();
    }

    public String get(String key) {
        // A missing key yields "", which is returned as is instead of being decoded.
        String result = mySharedPreferences.getString(Encrypt.encode(key), "");
        if (!result.equals("")) {
            result = Encrypt.decode(result);
        }
        return result;
    }

    /**
     * @param key
     * @param value
     * @return void
     * @Description 存储int型数据
     */
    public void saveInt(String key, int value) {
        editor.remove(Encrypt.encode(key)).commit();
        editor.putInt(Encrypt.encode(key), value).commit();
    }

    public int getInt(String key) {
        // Missing keys read as 0, so an absent entry and a stored 0 look the same; getBoolean
        // likewise defaults to false.
        int result = mySharedPreferences.getInt(Encrypt.encode(key), 0);
        return result;
    }

    /**
     * @param key
     * @return boolean
     * @Description 读取Boolean类型数据
     */
    public boolean getBoolean(String key) {
        boolean result = mySharedPreferences.getBoolean(Encrypt.encode(key), false);
        return result;
    }

    /**
     * @param key
     * @param value
     * @return void
     * @Description 存储Boolean型数据
     */
    public void saveBoolean(String key, boolean value) {
        editor.remove(Encrypt.encode(key)).commit();
        editor.putBoolean(Encrypt.encode(key), value).commit();
    }

    /**
     * @param key
     * @return void
     * @Description 移除数据
     */
    public void remove(String key) {
        editor.remove(Encrypt.encode(key)).commit();
    }

}
