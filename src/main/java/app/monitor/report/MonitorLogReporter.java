/*
 * Reads the stored monitor_log rows for one app id, sends them as a single JSON payload through
 * that app's sender, and deletes them once the send succeeds. onTimeEvent calls reportLogs without
 * skipping the interval. reportLogs gets a row count from the store's cache or a count query, then
 * decides whether a report is due. If it is, it fetches up to reportBatchSize of the oldest rows
 * and wraps each data string as JSON with its row id and a send time. It passes the array to
 * sendLogs, and on success deleteLogsUpTo removes every row up to the highest id sent. Counting
 * and deleting both lock on the store object.
 */
package app.monitor.report;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.monitor.report.channel.LogSender;
import app.monitor.report.channel.ReportChannels;
import app.monitor.report.record.LogRecord;
import app.monitor.report.timed.TimedReporting;
import app.common.EmptyUtils;

public class MonitorLogReporter implements TimedReporting.TimeEventListener {
    public String appId;
    public long lastReportTime = 0;
    public Context context;
    /**
     * Measured in seconds; reportLogs compares it against elapsed milliseconds divided by 1000.
     */
    public int reportIntervalSeconds = 120;
    /**
     * Volatile, so a change made from another thread is seen by the next reportLogs call.
     */
    public volatile boolean enabled = true;
    public int reportBatchSize = 100;
    public JSONObject header;
    public MonitorLogStore configRegistry;

    public MonitorLogReporter(Context context, String aid) {
        this.context = context;
        this.configRegistry = MonitorLogStore.getInstance(context);
        this.appId = aid;
    }

    /**
     * Deletes this app's rows with _id at or below maxId and lowers the cached count by the number
     * removed. It returns that number, or -1 when there is no database or maxId is negative.
     */
    public final int deleteLogsUpTo(long maxId) {
        MonitorLogStore store = this.configRegistry;
        String aid = this.appId;
        int deleted;
        synchronized (store) {
            if (store.database != null && maxId >= 0) {
                deleted = store.database.delete("monitor_log", "aid = ? AND _id<= ? ",
                        new String[]{aid, String.valueOf(maxId)});
                // Keeps the store's count cache in step with the delete, so the next cached read
                // needs no query.
                store.adjustCount(aid, deleted * -1);
            } else {
                deleted = -1;
            }
        }
        return deleted;
    }

    public void reportLogs(boolean skipInterval) {
        if (!enabled) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        MonitorLogStore store = this.configRegistry;
        int recordCount;
        synchronized (store) {
            // The cached count is reused up to ten times before it is read from the database again
            if (store.countCacheHits <= 10 && store.countCache.containsKey(this.appId)) {
                recordCount = store.countCache.get(this.appId).intValue();
                store.countCacheHits++;
            } else {
                // The count stays -1 if the database is closed or the query fails. That -1 is
                // cached like a real count, so reportLogs returns early until the cache is
                // refreshed.
                int count = -1;
                SQLiteDatabase database = store.database;
                if (database != null && database.isOpen()) {
                    Cursor countCursor = null;
                    try {
                        countCursor = store.database.rawQuery("SELECT count(*) FROM monitor_log WHERE aid = ?",
                                new String[]{this.appId});
                        if (countCursor.moveToNext()) {
                            count = countCursor.getInt(0);
                        }
                    } catch (Exception ignored) {
                    } finally {
                        MonitorLogStore.closeCursor(countCursor);
                    }
                }
                store.countCache.put(this.appId, count);
                store.countCacheHits = 0;
                recordCount = count;
            }
        }
        if (recordCount <= 0) {
            return;
        }
        // A report is due when skipInterval is set, when more rows are stored than one batch
        // holds, or when more than reportIntervalSeconds have passed. For example, 40 rows with
        // the last report 90 s ago returns here, while 150 rows report at once.
        if (!skipInterval && recordCount <= reportBatchSize && (currentTimeMillis - lastReportTime) / 1000 <= this.reportIntervalSeconds) {
            return;
        }
        // Set before sending, so a failed send waits for the next interval unless skipInterval is
        // passed.
        lastReportTime = currentTimeMillis;
        int limit = this.reportBatchSize;
        // appId must be a decimal integer; a non-numeric id throws NumberFormatException out of
        // reportLogs.
        int aid = Integer.parseInt(this.appId);
        List<LogRecord> retrieveLogs = null;
        Cursor cursor = null;
        try {
            cursor = store.database.query("monitor_log", MonitorLogStore.logColumns, "aid= ?",
                    new String[]{String.valueOf(aid)}, null, null, "_id ASC ", "" + limit);
            if (cursor.getCount() != 0) {
                LinkedList<LogRecord> records = new LinkedList<>();
                retrieveLogs = records;
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    records.add(new LogRecord(id, data));
                }
            }
        } catch (Throwable queryError) {
            // A failed query becomes an empty list, which the check below turns into an early
            // return.
            retrieveLogs = Collections.emptyList();
        } finally {
            MonitorLogStore.closeCursor(cursor);
        }
        if (EmptyUtils.isEmptyCollection(retrieveLogs)) {
            return;
        }
        try {
            // Tracks the highest fetched id so one delete covers the whole batch; for ids 7, 8 and
            // 9 the delete removes _id <= 9.
            long maxId = -1;
            JSONArray logArray = new JSONArray();
            LinkedList linkedList = new LinkedList();
            for (LogRecord record : retrieveLogs) {
                long id = record.id;
                if (id > maxId) {
                    maxId = id;
                }
                String data = record.data;
                linkedList.add(record);
                // Rows whose data is not valid JSON are left out of the array, but their ids still
                // count toward maxId, so they are deleted with the batch.
                try {
                    JSONObject logObject = new JSONObject(data);
                    logObject.put("log_id", id);
                    logObject.put("d_s_t", System.currentTimeMillis());
                    logArray.put(logObject);
                } catch (Throwable ignored) {}
            }
            if (sendLogs(logArray)) {
                deleteLogsUpTo(maxId);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns false for an empty array or on any exception. With a header set, it sends {"data":
     * [...], "header": {...}} through the sender registered for appId, unless that sender is
     * stopped, and returns the sender's result. With no header it returns true without calling a
     * sender, so the caller deletes the batch.
     */
    public final boolean sendLogs(JSONArray logArray) {
        boolean sent = false;
        try {
            JSONObject payload = new JSONObject();
            if (logArray.length() == 0) {
                return false;
            }
            payload.put("data", logArray);
            if (this.header != null) {
                payload.put("header", this.header);
                String body = payload.toString();
                if (!TextUtils.isEmpty(body)) {
                    LogSender sender = ReportChannels.senders.get(this.appId);
                    if (!sender.isStopped()) {
                        sent = sender.send(body);
                    }
                }
                return sent;
            }
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    @Override
    public void onTimeEvent(long currentTimeMillis) {
        reportLogs(false);
    }
}
