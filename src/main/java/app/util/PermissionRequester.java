/*
 * Requests Android runtime permissions through a headless PermissionRequestFragment kept under a
 * fixed tag in either an activity's or a parent fragment's FragmentManager. Each constructor
 * stores a weak activity reference, shares it with the PermissionCallback, and then finds or adds
 * the fragment and hands it that callback. request checks its input and forwards the names to the
 * fragment with a fixed request code. release clears the callback on the fragment, drops this
 * object's callback and removes the fragment. The static helpers check grants with only a Context,
 * no instance needed.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.span.PermissionRequestFragment;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

/**
 * 权限申请管理类
 * <p>
 * 通过无界面的 Fragment 发起运行时权限申请，结果交由 PermissionCallback 处理。
 */
public class PermissionRequester {
    /**
     * Serves as both the log tag and the fragment tag, so findFragment can reuse an existing
     * fragment in a manager instead of adding a second one.
     */
    public static final String TAG = "r0";

    /**
     * Weak, so this object does not keep the activity alive; the requester's own uses check get()
     * for null and isDestroyed() before acting.
     */
    public WeakReference<FragmentActivity> activityRef;

    /**
     * The same object is given to the fragment in findOrAddFragment; release sets it to null,
     * after which isPermissionGranted always returns false.
     */
    public PermissionCallback callbacks;

    /**
     * 用于处理运行时权限的 Fragment
     */
    public PermissionRequestFragment permissionFragment;

    /**
     * activityRef must be assigned before findOrAddFragment runs, because that method reads it to
     * decide whether a new fragment may be added; permissionCallback must not be null, since
     * setActivityRef is called on it directly.
     */
    public PermissionRequester(@NonNull FragmentActivity activity, PermissionCallback permissionCallback) {
        this.activityRef = new WeakReference<>(activity);
        this.callbacks = permissionCallback;
        this.callbacks.setActivityRef(this.activityRef);
        this.permissionFragment = findOrAddFragment(activity.getSupportFragmentManager());
    }

    /**
     * Uses the child manager, so the headless fragment lives under the given fragment; if that
     * fragment is not attached, getActivity() gives null, no new fragment is added, and later
     * requests are dropped.
     */
    public PermissionRequester(@NonNull Fragment fragment, PermissionCallback permissionCallback) {
        this.activityRef = new WeakReference<>(fragment.getActivity());
        this.callbacks = permissionCallback;
        this.callbacks.setActivityRef(this.activityRef);
        this.permissionFragment = findOrAddFragment(fragment.getChildFragmentManager());
    }

    /**
     * 释放权限管理者相关资源信息
     */
    public void release() {
        // permissionFragment may already be null here. The callback is cleared before the
        // fragment is removed.
        if (this.permissionFragment != null) {
            this.permissionFragment.setCallback(null);
        }
        this.callbacks = null;
        // detachFragment leaves the field set when the fragment reports finished, so the next line
        // clears it in every case.
        detachFragment();
        this.permissionFragment = null;
    }

    /**
     * 获取 Fragment，如果 Fragment 没有创建，就创建并提交事务
     *
     * @param fragmentManager FragmentManager
     * @return Fragment
     */
    public final PermissionRequestFragment findOrAddFragment(@NonNull FragmentManager fragmentManager) {
        PermissionRequestFragment permissionFragment = findFragment(fragmentManager);
        // A fragment is added only when none exists under TAG and the activity is alive and not
        // destroyed; otherwise this returns null when nothing is found.
        boolean isNewInstance = permissionFragment == null;
        // Both a newly added fragment and a fragment found by tag get this.callbacks.
        if (isNewInstance && activityRef.get() != null && !activityRef.get().isDestroyed()) {
            permissionFragment = new PermissionRequestFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // commitNow attaches the fragment synchronously, so a second call on the same manager
            // finds it by tag instead of adding a duplicate.
            fragmentTransaction.add(permissionFragment, TAG).commitNow();
        }
        if (permissionFragment != null) {
            permissionFragment.setCallback(callbacks);
        }
        return permissionFragment;
    }

    public final PermissionRequestFragment findFragment(@NonNull FragmentManager fragmentManager) {
        // Any fragment stored under TAG that is not a PermissionRequestFragment makes this cast
        // throw ClassCastException.
        return (PermissionRequestFragment) fragmentManager.findFragmentByTag(TAG);
    }

    /**
     * 是否拥有单个权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // PermissionChecker can also report a denial through app ops, so both checks must return
        // PERMISSION_GRANTED; the application context is used for both.
        return PermissionChecker.checkSelfPermission(context.getApplicationContext(), permission) == PermissionChecker.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) == PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * 是否拥有指定权限
     *
     * @param permissions 指定权限列表
     * @return true ~ 是  false ~ 否
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // An empty array returns true. For {A granted, B denied, C}, A gives true, B gives false
        // and the loop breaks, so C is never checked and the result is false.
        boolean hasAllPermission = true;
        for (String permission : permissions) {
            hasAllPermission = hasPermission(context, permission);
            if (!hasAllPermission) {
                break;
            }
        }
        return hasAllPermission;
    }

    /**
     * 判断某个权限是否被允许
     *
     * @param permission 单个权限申请
     * @return Boolean ~ 是否被允许
     */
    public boolean isPermissionGranted(String permission) {
        // Returns false for a null or empty name or after release; otherwise it uses the
        // callback's ContextCompat check, which ignores app ops and can therefore differ from
        // hasPermission.
        return callbacks != null && permission != null && permission.length() > 0 && callbacks.checkPermission(permission);
    }

    /**
     * 退出权限管理类 - 移除 Fragment
     */
    public void detachFragment() {
        if (permissionFragment != null && !permissionFragment.isFinished()) {
            permissionFragment.removeFragment();
            permissionFragment = null;
        }
    }

    /**
     * 批量申请权限
     */
    public void request(String... permissions) {
        // An empty request is treated as a caller error rather than silently ignored.
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("Permissions.request/requestEach requires at least one input permission");
        }

        requestFromFragment(permissions);
    }

    public final void requestFromFragment(String[] permissions) {
        // The log line is written before the guard, so it appears even when the request is then
        // dropped.
        Log.v(TAG, "requestPermissionsFromFragment " + TextUtils.join(", ", permissions));
        // With no fragment, or with the activity gone or destroyed, nothing is requested and no
        // callback is reached.
        if (this.permissionFragment != null && this.activityRef.get() != null && !this.activityRef.get().isDestroyed()) {
            this.permissionFragment.requestPermissions(permissions, 0x2A);
        }
    }

    /**
     * 权限申请结果回调
     */
    public static abstract class PermissionCallback {

        /**
         * Set by the requester's constructors to the same WeakReference the requester holds.
         */
        public WeakReference<FragmentActivity> activityRef;

        /**
         * LinkedHashMap keeps insertion order, so iterating either map follows the order in which
         * its entries were put.
         */
        public abstract void onPermissionsResult(LinkedHashMap<String, PermissionState> grantedPermissions, LinkedHashMap<String, PermissionState> deniedPermissions);

        /**
         * This and the next two hooks are no-ops by default; subclasses override only the ones
         * they need.
         */
        public void onPermissionsGranted(LinkedHashMap<String, PermissionState> grantedPermissions) {
        }

        public void onPermissionsDenied(LinkedHashMap<String, PermissionState> deniedPermissions) {
        }

        public void onAllGranted() {
        }

        public abstract void onRationaleRequired(PermissionState shouldShowRequestPermissionRationale);

        /**
         * 显示缺少权限提示
         *
         * @param permission 权限名称
         */
        public void showMissingPermissionDialog(String permission) {
            // A null or empty name falls back to a generic word so the message still reads as a
            // full sentence.
            String message = TextUtils.isEmpty(permission) ? "必要" : permission;
            // Needs a live activity from the weak reference, so call this only while the activity
            // exists.
            AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
            builder.setTitle("提示");
            builder.setMessage("当前应用缺少" + message + "权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。");
            builder.setNegativeButton("取消", (dialog, which) -> {
                onCancelClick(dialog, which);
            });
            builder.setPositiveButton("设置", (dialog, which) -> {
                onSettingsClick(dialog, which);
            });
            // Not cancelable, so the user must pick a button: cancel only dismisses, while
            // settings opens the app details screen.
            builder.setCancelable(false);
            builder.show();
        }

        public static void onCancelClick(DialogInterface dialog, int which) {
        }

        private void onSettingsClick(DialogInterface dialog, int which) {
            openAppSettings();
        }

        public void openAppSettings() {
            try {
                // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI opens this app's own
                // details page in system settings.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + activityRef.get().getPackageName());
                intent.setData(uri);
                activityRef.get().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public boolean checkPermission(String permission) {
            // Requires a set reference, a live activity and a non-empty name before asking
            // ContextCompat.
            return (activityRef != null && activityRef.get() != null) && permission != null && permission.length() > 0 && ContextCompat.checkSelfPermission(activityRef.get(), permission) == PackageManager.PERMISSION_GRANTED;
        }

        public void setActivityRef(WeakReference<FragmentActivity> activityRef) {
            this.activityRef = activityRef;
        }
    }

    /**
     * Holds one permission's result; the fields are public and mutable beside the getters.
     */
    public static class PermissionState {
        public String name;
        public boolean granted;
        public boolean shouldShowRationale;

        public PermissionState(String name, boolean granted, boolean shouldShowRationale) {
            this.name = name;
            this.granted = granted;
            this.shouldShowRationale = shouldShowRationale;
        }

        /**
         * 获取权限名称
         *
         * @return 权限名称
         */
        public String getName() {
            return name;
        }

        /**
         * 是否显示被拒绝
         *
         * @return 是否显示被拒绝
         */
        public boolean shouldShowRationale() {
            return shouldShowRationale;
        }

        /**
         * 是否已批准
         *
         * @return 是否已批准
         */
        public boolean isGranted() {
            return granted;
        }
    }
}
