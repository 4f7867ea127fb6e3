/*
 * Starts HomeAdvertManager.loadHomeAd on the current activity, only when one exists and is not
 * finishing.
 */
package app.util;

import android.app.Activity;

import io.galvafen.library.helper.AppManager;

/**
 * 预加载首页广告图：在当前页面上启动 HomeAdvertManager 的广告图缓存流程
 */
public final class AdImagePreloader {

    private AdImagePreloader() {
    }

    public static void preload() {
        Activity activity = AppManager.currentActivity();
        if (activity != null && !activity.isFinishing()) {
            HomeAdvertManager.loadHomeAd(activity);
        }
    }
}
