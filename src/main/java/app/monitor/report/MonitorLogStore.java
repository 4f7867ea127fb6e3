/*
 * Provides one shared SQLite helper for the monitor_log table. addRecords() writes a batch for one
 * app id in a transaction and then shifts that id's entry in an in-memory count cache. Both
 * methods synchronise on the instance, so a batch and its count change are not interleaved with
 * another batch or adjustCount() call. If the database cannot be opened, database stays null and
 * addRecords() writes nothing.
 */
package app.monitor.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.monitor.report.record.LogRecord;

/**
 * 监控日志的本地存储（monitor_log 表），并缓存各应用 id 的条数
 */
public class MonitorLogStore extends SQLiteOpenHelper {
    private static final String DB_NAME = "monitor_log.db";
    private static final int DB_VERSION = 1;
    /**
     * Listed in the same order as the columns created in onCreate.
     */
    public static final String[] logColumns = new String[]{"_id", "aid", "type", "sub_type", "data", "time"};

    /**
     * volatile is needed by the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile MonitorLogStore instance;

    public SQLiteDatabase database;
    /**
     * Maps an app id to its cached row count. This class only changes it inside its synchronized
     * methods.
     */
    public final Map<String, Integer> countCache = new HashMap<>();
    public int countCacheHits;

    private MonitorLogStore(Context context) {
        // Holds the application context, so the long-lived singleton does not keep an Activity
        // alive.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
        try {
            // An exception while opening is caught and leaves database null instead of failing
            // construction.
            database = getWritableDatabase();
        } catch (Exception e) {
            database = null;
        }
    }

    /**
     * Only the first call's context is used; contexts passed later are ignored.
     */
    public static MonitorLogStore getInstance(Context context) {
        if (instance == null) {
            synchronized (MonitorLogStore.class) {
                if (instance == null) {
                    instance = new MonitorLogStore(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS monitor_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "aid TEXT, type TEXT, sub_type TEXT, data TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void closeCursor(Cursor cursor) {
        // Accepts a null or already closed cursor without error.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * 调整缓存的条数；未缓存时不记录，下次从表里重新统计
     */
    public synchronized void adjustCount(String aid, int delta) {
        Integer count = countCache.get(aid);
        if (count != null) {
            // Clamped at zero: a cached 3 with delta -5 becomes 0.
            countCache.put(aid, Math.max(0, count + delta));
        }
    }

    public synchronized void addRecords(String aid, List<LogRecord> records) {
        if (database == null || records == null || records.isEmpty()) {
            return;
        }
        // One transaction for the batch. If anything throws before setTransactionSuccessful,
        // endTransaction rolls back every insert in it.
        database.beginTransaction();
        try {
            for (LogRecord record : records) {
                ContentValues values = new ContentValues();
                values.put("aid", aid);
                values.put("type", record.type);
                values.put("sub_type", record.subType);
                values.put("data", record.data);
                values.put("time", record.time);
                database.insert("monitor_log", null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Runs only after the transaction has ended without an exception, and raises the count by
        // the batch size.
        adjustCount(aid, records.size());
    }
}
