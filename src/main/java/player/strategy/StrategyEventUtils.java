/*
 * Both methods take an IStrategyEventListener with event or error details and return without using
 * any argument, so the listener receives nothing.
 */
package player.strategy;

import androidx.annotation.Nullable;

import com.ss.ttvideoengine.strategrycenter.IStrategyEventListener;

import org.json.JSONObject;

public final class StrategyEventUtils {

    public static void notifyStrategyEvent(IStrategyEventListener listener, String action, @Nullable String reason, @Nullable JSONObject logInfo) {

    }


    public static void notifyStrategyError(IStrategyEventListener listener, @Nullable String paramSource, int sdkError, int apiError, @Nullable String reason) {

    }

}
