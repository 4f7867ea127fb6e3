/*
 * Two constructors fill different fields. Fields a constructor does not set keep Java's defaults
 * of null or 0.
 */
package app.monitor.report.record;

/**
 * 一条监控日志：写入时带应用 id、类型与时间，读出时只带行 id 与内容
 */
public class LogRecord {
    /**
     * Stays 0 for records built with the five-argument constructor.
     */
    public long id;
    public String appId;
    public String type;
    public String subType;
    public String data;
    public long time;

    public LogRecord(String appId, String type, String subType, String data, long time) {
        this.appId = appId;
        this.type = type;
        this.subType = subType;
        this.data = data;
        this.time = time;
    }

    /**
     * appId, type and subType stay null and time stays 0 here.
     */
    public LogRecord(long id, String data) {
        this.id = id;
        this.data = data;
    }
}
