/*
 * Helpers taking an IPortraitService whose bodies ignore every argument: getPortraitInfo always
 * returns null, which its @Nullable result permits, and reportPortraitData returns at once.
 */
package player.strategy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.ttvideoengine.strategrycenter.IPortraitService;

import java.util.List;
import java.util.Map;

public final class PortraitUtils {
    @Nullable
    public static Map<String, Object> getPortraitInfo(IPortraitService service, @NonNull Map<String, Object> hitStrategyTypes) {
        return null;
    }

    public static void reportPortraitData(IPortraitService service, @NonNull Map<String, ?> portraitInfo, @NonNull List<String> userStrategyList) {
    }

}
