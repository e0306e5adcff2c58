package com.tellalor.app.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The table of push messages kept on the device: the message JSON, its read tag ("0" unread,
 * "1" read) and the phone of the user it came for. Rows come back as maps of column name to
 * value, oldest first.
 */
public class TableManager {

    static final String TABLE_JPUSH = "jpush";

    /**
     * IF NOT EXISTS lets the statement run on a database that already has the table.
     */
    static final String CREATE_JPUSH_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_JPUSH
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT, tag TEXT, phone TEXT)";

    public static List<Map<String, Object>> queryAllJpush(Context context) {
        SQLiteDatabase db = DBManager.getDBconnection(context);
        // Ordering by id gives arrival order, since AUTOINCREMENT ids only grow.
        return toMaps(db.rawQuery("SELECT id, message, tag, phone FROM " + TABLE_JPUSH + " ORDER BY id", null));
    }

    public static List<Map<String, Object>> queryNoReadMsgJpush(Context context) {
        SQLiteDatabase db = DBManager.getDBconnection(context);
        return toMaps(db.rawQuery("SELECT id, message, tag, phone FROM " + TABLE_JPUSH + " WHERE tag = ? ORDER BY id",
                new String[]{"0"}));
    }

    /** Rewrites the row whose id the values carry with their message, tag and phone. */
    public static void UpdateJpush(Context context, Map<String, Object> values) {
        ContentValues row = new ContentValues();
        // String.valueOf turns a missing key into the text "null", not SQL NULL.
        row.put("message", String.valueOf(values.get("message")));
        row.put("tag", String.valueOf(values.get("tag")));
        row.put("phone", String.valueOf(values.get("phone")));
        // A row is changed only when one has this id, and a missing "id" key becomes "null", which
        // matches no row.
        DBManager.getDBconnection(context).update(TABLE_JPUSH, row, "id = ?", new String[]{String.valueOf(values.get("id"))});
    }

    /** Empties the table (on logout). */
    public static void deleteTable(Context context) {
        DBManager.getDBconnection(context).delete(TABLE_JPUSH, null, null);
    }

    private static List<Map<String, Object>> toMaps(Cursor cursor) {
        List<Map<String, Object>> rows = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                Map<String, Object> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String value = cursor.getString(i);
                    // NULL columns are left out, so get() on them returns null, the same as for an
                    // unknown column.
                    if (value != null) {
                        row.put(cursor.getColumnName(i), value);
                    }
                }
                rows.add(row);
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
        return rows;
    }
}
