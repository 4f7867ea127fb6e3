/*
 * Records every activity from creation to destruction through the application lifecycle callbacks,
 * so the one created before the newest can be looked up. register must be called once with the
 * Application before the stack fills.
 */
package ui.swipeback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * Keeps the created activities so that the previous one can be found.
 */
public class ActivityStack extends ActivityLifecycleCallbacksAdapter {

    public Stack<Activity> activityStack = new Stack<>();
    public static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }


    public Activity getPreviousActivity() {
        // This is the second entry from the top, which is the activity created just before the
        // newest one still alive. With fewer than two entries it returns null.
        return activityStack.size() >= 2 ? activityStack.get(activityStack.size() - 2) : null;
    }


    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal finds the matching entry wherever it sits, not only at the top.
        activityStack.remove(activity);
    }
}
