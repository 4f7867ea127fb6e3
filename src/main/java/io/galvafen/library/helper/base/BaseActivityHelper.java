package io.galvafen.library.helper.base;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * A stack of activities in the order they were added.
 */
public class BaseActivityHelper implements Iterable<Activity> {
    private final Stack<Activity> activityStack = new Stack<>();

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * An activity already on the stack is not added twice.
     */
    public void add(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void remove(Activity activity) {
        activityStack.remove(activity);
    }

    public int size() {
        return activityStack.size();
    }

    public boolean isEmpty() {
        return activityStack.isEmpty();
    }

    public void clear() {
        activityStack.clear();
    }

    @Override
    public Iterator<Activity> iterator() {
        return activityStack.iterator();
    }
}
