/*
 * Holds one process-wide concurrent map from app id to that id's LogSender; the class cannot be
 * instantiated.
 */
package app.monitor.report.channel;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 各应用 id 的日志发送通道
 */
public final class ReportChannels {
    public static final ConcurrentHashMap<String, LogSender> senders = new ConcurrentHashMap<>();

    private ReportChannels() {
    }
}
