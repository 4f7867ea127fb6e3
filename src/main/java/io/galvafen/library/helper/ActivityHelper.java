/*
 * Adds lookups and class-based finishing to the Activity collection kept by BaseActivityHelper,
 * which this class iterates over. Class matches go through ClassHelper.isEquals on each activity's
 * runtime class, and null entries are skipped throughout. The methods that finish activities also
 * remove them, either through the iterator during the loop or by clearing the collection
 * afterwards.
 */
package io.galvafen.library.helper;

import android.app.Activity;

import io.galvafen.library.helper.base.BaseActivityHelper;
import io.galvafen.utils.common.ClassHelper;

import java.util.Iterator;

/**
 * Activity帮助类
 */
public class ActivityHelper extends BaseActivityHelper {


    /**
     * 关闭指定Class对象的Activity
     *
     * @param cls Activity Class
     */
    public void finish(Class<? extends Activity> cls) {
        // Every matching instance, not only the first, is removed through the iterator and then
        // finished.
        for (Iterator<Activity> iterator = this.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            if (activity == null) continue;
            if (ClassHelper.isEquals(activity.getClass(), cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有Activity
     */
    public void finishAll() {
        // Finishes every entry during iteration and clears the whole collection only afterwards,
        // which also drops the null entries skipped here.
        for (Activity activity : this) {
            if (activity == null) continue;
            activity.finish();
        }
        clear();
    }

    /**
     * 关闭otherCls之外所有的Activity
     *
     * @param otherCls 需排除的Activity
     */
    public void finishOtherAll(Class<? extends Activity> otherCls) {
        for (Iterator<Activity> iterator = this.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            if (activity == null) continue;
            // Every activity of otherCls is kept, even if there are several; all others are
            // removed and finished.
            if (!ClassHelper.isEquals(activity.getClass(), otherCls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }


    /**
     * 获取Activity
     *
     * @param cls Activity Class
     * @param <T> T为Activity子类
     * @return CLass为cls的Activity对象
     */
    //noinspection unchecked
    public <T extends Activity> T get(Class<T> cls) {
        // Returns the first match in iteration order; the unchecked cast to T rests on the class
        // match.
        if (isEmpty()) return null;
        for (Activity activity : this) {
            if (activity == null) continue;
            if (ClassHelper.isEquals(activity.getClass(), cls)) {
                return (T) activity;
            }
        }
        return null;
    }

    /**
     * 判断指定的Activity是否存在
     *
     * @param cls Activity Class
     * @return true:存在;false:不存在
     */
    public boolean isContains(Class<? extends Activity> cls) {
        // Stops at the first match; an empty collection gives false.
        for (Activity activity : this) {
            if (activity == null) continue;
            if (ClassHelper.isEquals(activity.getClass(), cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移除堆栈中的当前Class对象的Activity(指定Activity需调用finish()方法)
     *
     * @param cls Activity Class
     */
    public void remove(Class<? extends Activity> cls) {
        for (Iterator<Activity> iterator = this.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            if (activity == null) continue;
            if (ClassHelper.isEquals(activity.getClass(), cls)) {
                // Only removes the entries; the activities keep running, so the caller must finish
                // them itself.
                iterator.remove();
            }
        }
    }

    /**
     * 关闭Activity
     *
     * @param activity Activity对象
     */
    public void finish(Activity activity) {
        // A null activity is neither searched for nor finished.
        if (activity == null) {
            return;
        }
        for (Iterator<Activity> iterator = this.iterator(); iterator.hasNext(); ) {
            Activity element = iterator.next();
            if (element == null) continue;
            // Matches by equals rather than by class, and removes every equal entry.
            if (element.equals(activity)) {
                iterator.remove();
            }
        }
        // Finishes the activity even when it was not in the collection.
        activity.finish();
    }

    /**
     * 获取第一个Activity
     *
     * @return 第一个Activity对象
     */
    public Activity firstElement() {
        // isEmpty is checked first, so an empty stack gives null instead of calling firstElement
        // on it.
        return isEmpty() ? null : getActivityStack().firstElement();
    }

    /**
     * 获取最后一个Activity
     *
     * @return 最后一个Activity对象
     */
    public Activity lastElement() {
        // Same empty check as firstElement, but returns the last entry.
        return isEmpty() ? null : getActivityStack().lastElement();
    }
}
