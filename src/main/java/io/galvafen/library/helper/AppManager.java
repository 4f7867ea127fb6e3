package io.galvafen.library.helper;

import android.app.Activity;

/**
 * The app's activity stack. Base activities add themselves in onCreate and remove themselves in
 * onDestroy, so the last one added is the current activity.
 */
public class AppManager {
    private static final ActivityHelper helper = new ActivityHelper();

    public static void addActivity(Activity activity) {
        helper.add(activity);
    }

    public static void removeActivity(Activity activity) {
        helper.remove(activity);
    }

    /**
     * The most recently added activity still on the stack, or null.
     */
    public static Activity currentActivity() {
        return helper.lastElement();
    }

    /**
     * The activity below the current one, or null when there is none.
     */
    public static Activity beforeActivity() {
        int size = helper.size();
        return size < 2 ? null : helper.getActivityStack().get(size - 2);
    }

    public static int activitySize() {
        return helper.size();
    }

    public static <T extends Activity> T getActivity(Class<T> cls) {
        return helper.get(cls);
    }

    public static boolean isContainsActivity(Class<? extends Activity> cls) {
        return helper.isContains(cls);
    }

    public static void finishActivity(Class<? extends Activity> cls) {
        helper.finish(cls);
    }

    public static void finishActivity(Activity activity) {
        helper.finish(activity);
    }

    public static void finishAllActivity() {
        helper.finishAll();
    }

    public static void finishOtherAllActivity(Class<? extends Activity> otherCls) {
        helper.finishOtherAll(otherCls);
    }

    /**
     * Finishes every activity and ends the process.
     */
    public static void exitApp() {
        helper.finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
