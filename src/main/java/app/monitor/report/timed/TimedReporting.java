/*
 * Serves only as a holder for the TimeEventListener callback type; it cannot be instantiated.
 */
package app.monitor.report.timed;

/**
 * 定时上报
 */
public final class TimedReporting {

    private TimedReporting() {
    }

    /**
     * 每次定时触发时回调，参数为当前时间（毫秒）
     */
    public interface TimeEventListener {
        void onTimeEvent(long currentTimeMillis);
    }
}
