/*
 * getStrategyState ignores its supplier and media parameter and always returns null, so callers
 * must handle the @Nullable result.
 */
package player.strategy;

import androidx.annotation.Nullable;

import com.ss.ttvideoengine.strategrycenter.IStrategyStateSupplier;
import com.ss.ttvideoengine.strategrycenter.StrategyMediaParam;

import java.util.Map;

public final class StrategyStateUtils {

    @Nullable
    public static Map<String, Object> getStrategyState(IStrategyStateSupplier supplier, StrategyMediaParam mediaParam) {
        return null;
    }

}
