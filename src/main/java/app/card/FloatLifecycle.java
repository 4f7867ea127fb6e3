package app.card;

/**
 * Host lifecycle calls that a floating view follows.
 */
public interface FloatLifecycle {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRelease();

    void onSkinChanged(int isNight);
}
