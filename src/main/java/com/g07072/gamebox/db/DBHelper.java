/*
 * Opens the app's SQLite database through SQLiteOpenHelper and, when the database file is first
 * created, builds a userlogin table with an autoincrementing id plus username and password
 * columns.
 */
package com.g07072.gamebox.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The factory parameter is not forwarded; null is passed instead, so the platform's
        // default cursor is used whatever factory the caller gives.
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder userlogin = new StringBuilder();
        userlogin.append("create table if not exists userlogin(");
        userlogin.append("_id integer primary key autoincrement,");
        userlogin.append("username String,");
        userlogin.append("password String)");

        db.execSQL(userlogin.toString());

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
