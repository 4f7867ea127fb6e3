/*
 * Keeps report configs by name in a concurrent map, seeded with the DefaultReportConfig instance
 * under "default".
 */
package app.monitor.report.config;

import java.util.concurrent.ConcurrentHashMap;

public class ReportConfigRegistry {
    public static ReportConfig defaultConfig = new DefaultReportConfig();
    public static ConcurrentHashMap<String, ReportConfig> configsByName = new ConcurrentHashMap();

    static {
        configsByName.put("default", defaultConfig);
    }
}
