/*
 * Stores one name and password pair in a single SQLite table: saveUser replaces the row inside a
 * transaction, getUser reads it back, and clearnUsers deletes it. Each method opens the database
 * through the helper and closes the helper before returning, so nothing stays open between calls.
 */
package com.example.sxzd.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the last signed-in user and password in SQLite, so that Lunch can sign in again by itself.
 */
public class DbDao {

    public static class UserInfo {
        public String name;
        public String pwd;
    }

    private final SQLiteOpenHelper helper;

    public DbDao(Context context) {
        helper = new SQLiteOpenHelper(context, "sxzd.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The table has no key or unique constraint; saveUser's delete-then-insert is what
                // keeps it to at most one row.
                db.execSQL("CREATE TABLE user (name TEXT NOT NULL, pwd TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Replaces the saved user with this one. */
    public boolean saveUser(String name, String pwd) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("user", null, null);
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("pwd", pwd);
            // If the insert fails, the transaction still commits, so the old row is gone and false
            // is returned.
            boolean saved = db.insert("user", null, values) != -1;
            db.setTransactionSuccessful();
            return saved;
        } finally {
            db.endTransaction();
            helper.close();
        }
    }

    /** The saved user, or null when there is none. */
    public UserInfo getUser() {
        // The query is limited to one row; the cursor closes before the finally block closes the
        // helper.
        try (Cursor c = helper.getReadableDatabase().query("user", new String[]{"name", "pwd"},
                null, null, null, null, null, "1")) {
            if (!c.moveToFirst()) return null;
            UserInfo info = new UserInfo();
            info.name = c.getString(0);
            info.pwd = c.getString(1);
            return info;
        } finally {
            helper.close();
        }
    }

    public void clearnUsers() {
        // Deletes every row without a transaction, leaving the table in place.
        helper.getWritableDatabase().delete("user", null, null);
        helper.close();
    }
}
