/*
 * Supplies the settings for monitor log reporting: batch size and interval, report URLs per app
 * id, a JSON header, a removal switch, and the retry values used after a failure. Implementations
 * decide every value.
 */
package app.monitor.report.config;

import java.util.List;

import org.json.JSONObject;

/**
 * 监控日志上报的配置
 */
public interface ReportConfig {
    /**
     * 两次上报的最短间隔（秒）
     */
    int reportInterval();

    /**
     * 每批上报的条数
     */
    int reportCount();

    List<String> reportUrl(String aid);

    JSONObject reportJsonHeaderInfo();

    boolean getRemoveSwitch();

    long stopMoreChannelInterval();

    int reportFailRepeatCount();

    int reportFailRepeatBaseTime();
}
