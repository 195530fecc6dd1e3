/*
 * Keeps one database helper for the whole process behind a lazily created singleton. It offers a
 * lookup, a delete and an insert on the userlogin table, all keyed by username. Each call gets the
 * database from the helper and runs one statement.
 */
package com.g07072.gamebox.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Accounts that logged in on this device (table userlogin of DBHelper).
 */
public class UserLoginInfoDao {
    private static final String DB_NAME = "userlogin.db";
    private static final int DB_VERSION = 1;
    private static volatile UserLoginInfoDao sInstance;
    private final DBHelper mHelper;

    private UserLoginInfoDao(Context context) {
        // Only the application context is kept, so the singleton never holds the caller's
        // activity.
        mHelper = new DBHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    /**
     * Double-checked locking on the volatile field creates a single instance even when threads
     * race. Any later call's context is ignored.
     */
    public static UserLoginInfoDao getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UserLoginInfoDao.class) {
                if (sInstance == null) {
                    sInstance = new UserLoginInfoDao(context);
                }
            }
        }
        return sInstance;
    }

    public boolean findUserLoginInfoByName(String username) {
        try (Cursor cursor = mHelper.getReadableDatabase().rawQuery(
                "select _id from userlogin where username = ?", new String[]{username})) {
            // True when at least one row has this username. try-with-resources closes the cursor
            // on every path.
            return cursor.moveToFirst();
        }
    }

    public void deleteUserLoginByName(String username) {
        mHelper.getWritableDatabase().delete("userlogin", "username = ?", new String[]{username});
    }

    public void saveUserLoginInfo(String username, String password) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("password", password);
        mHelper.getWritableDatabase().insert("userlogin", null, values);
    }
}
