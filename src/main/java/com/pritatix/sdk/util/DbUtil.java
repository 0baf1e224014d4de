/*
 * Stores accounts in one SQLite table keyed by username. defaultDB gives the single instance, and
 * each method opens the writable database through a helper bound to the application context. The
 * isLogin flag marks the current account and loginTime orders the accounts: newUserLogin clears
 * every flag before setting its own, userLogout clears them all, and isUserLogin reads the newest
 * flagged row. Column reads rely on COLUMNS, toValues and fill listing the eight fields in the
 * same order.
 */
package com.pritatix.sdk.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pritatix.sdk.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机保存的账号：登录过的账号列表，以及最后登录且未注销的账号
 */
public class DbUtil {
    private static final String DB_NAME = "pritatix_user.db";
    private static final String TABLE = "user";
    private static final String[] COLUMNS = {"username", "userpwd", "sid", "token", "timestamp", "isFast",
            "warnEndDate", "warnCount"};
    private static DbUtil _instance;
    private Helper mHelper;
    private Context mContext;

    public static synchronized DbUtil defaultDB() {
        if (_instance == null) {
            _instance = new DbUtil();
        }
        return _instance;
    }

    private synchronized SQLiteDatabase db(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the helper, so the database opens on the
        // context passed in last.
        if (mHelper == null || mContext != app) {
            mHelper = new Helper(app);
            mContext = app;
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * 保存新登录的账号，并把它记为当前登录账号
     */
    public void newUserLogin(Context context, UserBean user) {
        SQLiteDatabase db = db(context);
        ContentValues logout = new ContentValues();
        logout.put("isLogin", 0);
        // Clearing every flag first keeps at most one row marked, because only the row below is
        // then set to 1.
        db.update(TABLE, logout, null, null);
        ContentValues values = toValues(user);
        // 密码泄露提醒的记录由 updateUserLogin 维护，登录不改动
        values.remove("warnEndDate");
        values.remove("warnCount");
        values.put("isLogin", 1);
        values.put("loginTime", System.currentTimeMillis());
        // The lookup chooses between insert and update, because username is the primary key and a
        // second insert of the same name would fail.
        UserBean saved = queryByUsername(context, user.getUsername());
        if (saved == null) {
            values.put("warnCount", "0");
            db.insert(TABLE, null, values);
        } else {
            db.update(TABLE, values, "username = ?", new String[]{user.getUsername()});
        }
    }

    public void updateUserLogin(Context context, UserBean user) {
        // Writes only the non-null fields and leaves isLogin and loginTime alone; a username that
        // was never saved matches no row, so nothing is written.
        db(context).update(TABLE, toValues(user), "username = ?", new String[]{user.getUsername()});
    }

    /**
     * 有当前登录账号时把它填入 user 并返回 true
     */
    public boolean isUserLogin(Context context, UserBean user) {
        // Ordering by loginTime and limiting to one row picks the newest if more than one row is
        // flagged.
        try (Cursor c = db(context).query(TABLE, COLUMNS, "isLogin = 1", null, null, null, "loginTime DESC", "1")) {
            if (!c.moveToFirst()) {
                return false;
            }
            fill(c, user);
            return true;
        }
    }

    public void userLogout(Context context) {
        ContentValues values = new ContentValues();
        values.put("isLogin", 0);
        // Clears the flag on every row; the accounts themselves stay saved.
        db(context).update(TABLE, values, null, null);
    }

    public void deleteByUsername(Context context, String username) {
        // Deleting the current account also ends its login, since isUserLogin then finds no
        // flagged row.
        db(context).delete(TABLE, "username = ?", new String[]{username});
    }

    public UserBean queryByUsername(Context context, String username) {
        try (Cursor c = db(context).query(TABLE, COLUMNS, "username = ?", new String[]{username}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            UserBean user = new UserBean();
            fill(c, user);
            return user;
        }
    }

    /**
     * 保存的账号，最近登录的在前
     */
    public List<UserBean> getSavedAccount(Context context) {
        List<UserBean> users = new ArrayList<>();
        try (Cursor c = db(context).query(TABLE, COLUMNS, null, null, null, null, "loginTime DESC")) {
            while (c.moveToNext()) {
                UserBean user = new UserBean();
                fill(c, user);
                users.add(user);
            }
        }
        return users;
    }

    /**
     * Null fields are skipped, so an update leaves those columns as stored; for example, a null
     * token keeps the saved token.
     */
    private static ContentValues toValues(UserBean user) {
        ContentValues values = new ContentValues();
        String[] fields = {user.getUsername(), user.getUserpwd(), user.getSid(), user.getToken(), user.getTimestamp(),
                user.getIsFast(), user.getWarnEndDate(), user.getWarnCount()};
        for (int i = 0; i < COLUMNS.length; i++) {
            if (fields[i] != null) {
                values.put(COLUMNS[i], fields[i]);
            }
        }
        return values;
    }

    /**
     * Indexes 0 to 7 follow COLUMNS, which every query here passes as its projection.
     */
    private static void fill(Cursor c, UserBean user) {
        user.setUsername(c.getString(0));
        user.setUserpwd(c.getString(1));
        user.setSid(c.getString(2));
        user.setToken(c.getString(3));
        user.setTimestamp(c.getString(4));
        user.setIsFast(c.getString(5));
        user.setWarnEndDate(c.getString(6));
        user.setWarnCount(c.getString(7));
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Version 1 with an empty onUpgrade, so an existing table is never altered.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (username TEXT PRIMARY KEY, userpwd TEXT, sid TEXT, token TEXT,"
                    + " timestamp TEXT, isFast TEXT, warnEndDate TEXT, warnCount TEXT, isLogin INTEGER DEFAULT 0,"
                    + " loginTime INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
