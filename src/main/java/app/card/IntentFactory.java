/*
 * Builds Intents from an existing Intent and IntentParams, optionally with an int flag, and
 * receives result and launch notifications.
 */
package app.card;

import android.content.Intent;

public interface IntentFactory {
    Intent buildIntent(Intent intent, IntentParams params);

    Intent buildIntentWithFlag(Intent intent, IntentParams params, int flag);

    void onResult(String key, String content, int result);

    void onLaunch();
}
