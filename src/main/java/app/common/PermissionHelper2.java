/*
 * Thin wrappers around PermissionHelper that request storage access, either as the
 * READ_EXTERNAL_STORAGE permission or as the STORAGE group, and pass the result to RxJava 1
 * callbacks. The dispatch helpers check for a null subscriber before forwarding the list they
 * receive, while invokeAction and requestPermissionSimple call the action directly.
 */
package app.common;

import android.Manifest;
import android.content.Context;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

import com.yanzhenjie.permission.runtime.Permission;

public class PermissionHelper2 {

    public static void requestStoragePermission(Context context, Action0 action) {
        String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

        // The callback ignores the list it receives and only runs the action; a null action is
        // skipped.
        PermissionHelper.requestPermissionGroupsWithCallback(context, new Action1<List<String>>() {
            @Override
            public void call(List<String> grantedList) {
                if (action != null) {
                    action.call();
                }
            }
        }, Permission.Group.STORAGE, permission);

    }

    /**
     * 请求存储权限,返回授权列表
     *
     * @param context
     * @param action
     */
    public static void requestStoragePermissionForList(Context context, Action1<List<String>> action) {
        String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        // Forwards the list from PermissionHelper unchanged to the caller's action through
        // dispatchGrantedList.
        PermissionHelper.requestPermissionGroupsWithCallback(context,
                grants -> dispatchGrantedList(action, grants), Permission.Group.STORAGE, permission);
    }

    public static void requestStoragePermissionRunnable(Context context, Action0 action) {
        String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        // The action must not be null, because invokeAction calls it without a check.
        PermissionHelper.requestPermissions(context, () -> invokeAction(action), permission);

    }

    public static void requestPermissionSimple(Context context, Action0 action) {
        PermissionHelper.requestPermissions(context, new Action0() {
            @Override
            public void call() {
                // A null action throws here, since there is no null check.
                action.call();
            }
        }, Permission.Group.STORAGE);
    }

    public static void requestPermissionList(Context context, Action1<List<String>> action) {
        // The list given to the lambda is forwarded unchanged to the caller's action, which may be
        // null.
        PermissionHelper.requestPermissionGroupsWithCallback(context,
                denies -> dispatchDeniedList(action, denies), new String[][]{Permission.Group.STORAGE});
    }

    public static void requestPermissionWithDenied(Context context, Action1<List<String>> action, Action0 denies) {
        // The first callback's list goes to action; denies is passed straight through to
        // PermissionHelper.
        PermissionHelper.requestPermissionGroupsWithCallbacks(context,
                rationales -> dispatchRationaleList(action, rationales), denies, new String[][]{Permission.Group.STORAGE});
    }


    public static void requestPermissions(Context context, String[] permissions) {
        // Passes a null callback and false for the caller, so this request reports no result back.
        PermissionHelper.requestPermissionsWithSettings(context, null, false, permissions);
    }

    public static void dispatchGrantedList(Action1<List<String>> subscriber, List<String> grantedList) {
        if (subscriber != null) {
            subscriber.call(grantedList);
        }
    }

    public static void dispatchDeniedList(Action1<List<String>> subscriber, List<String> deniedList) {
        if (subscriber != null) {
            subscriber.call(deniedList);
        }
    }

    public static void dispatchRationaleList(Action1<List<String>> subscriber, List<String> reationaleList) {
        if (subscriber != null) {
            subscriber.call(reationaleList);
        }
    }

    public static void invokeAction(Action0 action) {
        // Has no null check, so callers must pass a non-null action.
        action.call();
    }

}
