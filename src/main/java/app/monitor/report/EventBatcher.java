/*
 * Buffers monitoring events in memory and moves them in batches into the shared MonitorLogStore.
 * addEvent turns each payload into a record stamped with the current time and appends it to a
 * bounded queue. flushIfDue runs from timer callbacks through onTimeEvent, or when called
 * directly; it copies and clears the queue, then hands the copy to the store under appId.
 * Producers and the flusher share the events list, and both lock on that list to reach it.
 */
package app.monitor.report;

import android.content.Context;

import java.util.LinkedList;

import org.json.JSONObject;

import app.monitor.report.record.LogRecord;
import app.monitor.report.timed.TimedReporting;
import app.common.EmptyUtils;

public class EventBatcher implements TimedReporting.TimeEventListener {
    public String appId;
    public final LinkedList<LogRecord> events = new LinkedList();
    /**
     * Cap on the in-memory queue: once it is full, each new record pushes out the oldest one.
     */
    private static final int MAX_BUFFERED_RECORDS = 2000;
    public boolean enabled;
    private static final long FLUSH_INTERVAL_MS = 120000;
    public long lastFlushTime;
    public MonitorLogStore configRegistry;

    public EventBatcher(Context context, String aid) {
        this.lastFlushTime = 0;
        this.enabled = true;
        this.configRegistry = MonitorLogStore.getInstance(context);
        this.appId = aid;
    }

    public void addEvent(String type, String subType, JSONObject payload) {
        if (!this.enabled) {
            return;
        }
        LogRecord record = new LogRecord(this.appId, type, subType, payload.toString(), System.currentTimeMillis());
        synchronized (this.events) {
            if (this.events.size() >= MAX_BUFFERED_RECORDS) {
                // Dropping the head keeps the size at the cap; with 2000 queued, the 2001st add
                // polls the oldest and the size stays 2000.
                this.events.poll();
            }
            this.events.add(record);
        }
    }

    public boolean flushIfDue(long currentTimeMillis, boolean forceFlush) {
        int size = this.events.size();
        if (size <= 0) {
            return false;
        }
        // A flush is due when it is forced, when 5 or more records are waiting, or when more than
        // 120000 ms have passed since the last flush. For example, with 3 records and the last
        // flush at 0, a call at 100000 returns false and a call at 130000 flushes. Because
        // lastFlushTime starts at 0, the first unforced call using wall-clock time is always past
        // the interval.
        if (!forceFlush && size < 5 && currentTimeMillis - this.lastFlushTime <= FLUSH_INTERVAL_MS) {
            return false;
        }
        this.lastFlushTime = currentTimeMillis;
        LinkedList linkedList;
        synchronized (this.events) {
            // Copying and clearing under the lock lets addEvent keep appending while the slower
            // store write runs outside it.
            linkedList = new LinkedList(this.events);
            this.events.clear();
        }
        if (!EmptyUtils.isEmptyCollection(linkedList)) {
            // Store errors are swallowed and the queue is already cleared, so those records are
            // not queued again; true only means a flush was attempted.
            try {
                this.configRegistry.addRecords(this.appId, linkedList);
                return true;
            } catch (Exception ignored) {
                return true;
            }
        }
        return true;
    }

    @Override
    public void onTimeEvent(long currentTimeMillis) {
        // The enabled flag stops timer-driven flushes only; a direct flushIfDue call still
        // flushes.
        if (!this.enabled) {
            return;
        }
        flushIfDue(currentTimeMillis, false);
    }
}
