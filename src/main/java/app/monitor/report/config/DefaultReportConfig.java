/*
 * Supplies fixed report settings: an interval of 120, a count of 100, no report URLs or JSON
 * header, the remove switch off, 600000 for the stop-more-channel interval, and a fail-repeat
 * count of 4 with a base time of 15.
 */
package app.monitor.report.config;

import java.util.List;

import org.json.JSONObject;

public class DefaultReportConfig implements ReportConfig {
    @Override
    public int reportInterval() {
        return 120;
    }

    @Override
    public int reportCount() {
        return 100;
    }

    @Override
    public List<String> reportUrl(String str) {
        return null;
    }

    @Override
    public JSONObject reportJsonHeaderInfo() {
        return null;
    }

    @Override
    public boolean getRemoveSwitch() {
        return false;
    }

    @Override
    public long stopMoreChannelInterval() {
        return 600000;
    }

    @Override
    public int reportFailRepeatCount() {
        return 4;
    }

    @Override
    public int reportFailRepeatBaseTime() {
        return 15;
    }
}
