package com.tellalor.app.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local SQLite database. One connection is shared by the whole app, so a transaction
 * begun through it covers the TableManager calls made inside it.
 */
public class DBManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "tellalor.db";
    /**
     * Existing databases never pass through onCreate again, so a raised version reaches them only
     * through onUpgrade.
     */
    private static final int DB_VERSION = 1;

    private static DBManager helper;

    private DBManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized so two threads cannot build two helpers with separate connections.
     */
    public static synchronized SQLiteDatabase getDBconnection(Context context) {
        if (helper == null) {
            // Holds the application context, so the shared helper never keeps an activity alive.
            helper = new DBManager(context.getApplicationContext());
        }
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TableManager.CREATE_JPUSH_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
