package app.card;

import android.content.res.Configuration;

/**
 * The host activity's lifecycle as a floating player controller follows it.
 */
public interface FloatLifecycle {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onDetachedFromWindow();

    void onWindowFocusChanged(boolean hasFocus);

    void onConfigurationChanged(Configuration config);

    void onSkinChanged(int isNight);

    void onRelease();
}
