/*
 * Returns a new, empty HashMap on every call; neither argument is read.
 */
package player.metrics;

import com.ss.ttvideoengine.playermetrcis.IMetricsInfo;

import java.util.HashMap;
import java.util.Map;

public final class MetricsHelper {
    public static Map collectMetrics(IMetricsInfo metricsInfo, String key) {
        return new HashMap();
    }
}
