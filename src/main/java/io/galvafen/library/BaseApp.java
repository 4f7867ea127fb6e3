package io.galvafen.library;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application class; {@link #me()} gives the running instance.
 */
public class BaseApp extends Application {
    private static BaseApp instance;

    public static BaseApp me() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
