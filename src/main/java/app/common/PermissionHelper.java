/*
 * Wraps AndPermission runtime requests in several request styles that differ mainly in how a
 * denial is handled. Each chain sets the permissions, a Rationale, a grant callback and a denial
 * callback, then start() launches the request. RationaleDialog asks the user before continuing,
 * while RationaleExecutor continues at once. Denials are passed to SettingDialog, whose variants
 * either offer the system app-settings screen or report the denied list back through an Action1.
 * toPermissionNames separately turns permission strings into deduplicated, localized group labels.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import io.galvafen.library.R;
import io.galvafen.library.helper.AppManager;

import java.util.ArrayList;
import java.util.List;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.Action;

import com.yanzhenjie.permission.runtime.Permission;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 权限申请工具类
 *
 */
public class PermissionHelper {

    /**
     * 申请权限
     */
    public static void requestPermissions(final Context context,
                                          final Action0 onGranted,
                                          String... permissions) {
        // Shows RationaleDialog first. On grant, onGranted runs if non-null. On denial, the
        // settings prompt appears only when hasAlwaysDeniedPermission says so; otherwise the caller hears
        // nothing.
        AndPermission.with(context).runtime()
                .permission(permissions)
                .rationale(new PermissionHelper.RationaleDialog())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The granted list is dropped, since onGranted takes no arguments.
                        if (onGranted != null) {
                            onGranted.call();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            // A new SettingDialog is built for each denial around the request's
                            // own context.
                            new PermissionHelper.SettingDialog(context).showSettingDialog(permissions);
                        }
                    }
                })
                .start();
    }

    /**
     * 申请权限组
     */
    public static void requestPermissionGroups(final Context context,
                                               final Action0 onGranted,
                                               String[]... permissionGroups) {
        // Same flow as requestPermissions, but each String[] is one group. A call with {CAMERA}
        // and {RECORD_AUDIO} requests both arrays in one request.
        AndPermission.with(context).runtime()
                .permission(permissionGroups)
                .rationale(new PermissionHelper.RationaleDialog())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (onGranted != null) {
                            onGranted.call();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            new PermissionHelper.SettingDialog(context).showSettingDialog(permissions);
                        }
                    }
                })
                .start();
    }

    /**
     * 申请权限组-回调
     */
    public static void requestPermissionGroupsWithCallback(final Context context,
                                                           final Action1<List<String>> onResult,
                                                           String[]... permissionGroups) {
        // Reports both outcomes through one Action1: null on grant, and the denied list when the
        // user presses the negative button of the denied dialog. Pressing its positive button
        // opens settings and calls nothing.
        AndPermission.with(context).runtime()
                .permission(permissionGroups)
                .rationale(new PermissionHelper.RationaleDialog())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (onResult != null) {
                            // null is the grant signal, so a callback must test for null before
                            // reading the list.
                            onResult.call(null);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Unlike requestPermissions, the denied dialog always shows here, with no
                        // hasAlwaysDeniedPermission check.
                        new PermissionHelper.SettingDialog(context).showDeniedDialog(permissions, onResult);
                    }
                })
                .start();
    }

    /**
     * 申请权限组-回调
     * 参数onResult 权限申请成功
     * 参数onDenied 权限申请失败后，引导开通
     */
    public static void requestPermissionGroupsWithCallbacks(final Context context,
                                                            final Action1<List<String>> onResult,
                                                            final Action0 onDenied,
                                                            String[]... permissionGroups) {
        // RationaleExecutor skips any explanation and resumes the request at once. A grant reaches
        // onResult as null through invokeActionWithList. A denial always shows the denied dialog:
        // its positive button opens settings and then runs onDenied, and its negative button hands
        // the denied list to onResult.
        AndPermission.with(context).runtime()
                .permission(permissionGroups)
                .rationale(new PermissionHelper.RationaleExecutor())
                .onGranted(permissions -> invokeActionWithList(onResult, permissions))
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Argument order matters here: onResult becomes the dialog's onCancel and
                        // onDenied becomes its onConfirm.
                        new SettingDialog(context).showDeniedDialogWithActions(permissions, onResult, onDenied);
                    }
                })
                .start();
    }

    /**
     * 不显示说明框，直接继续申请权限
     */
    public static class RationaleExecutor implements Rationale<List<String>> {
        @Override
        public void showRationale(Context context, List<String> permissions, RequestExecutor handle) {
            // The request continues with no user input. A null handle is skipped.
            if (handle != null) {
                handle.execute();
            }
        }
    }


    /**
     * 权限请求说明
     */
    public static class RationaleDialog implements Rationale<List<String>> {

        /**
         * The List parameter is raw, and each element is cast to String, so it must hold only
         * strings or the cast throws ClassCastException.
         */
        @Override
        public void showRationale(final Context context, List permissions, final RequestExecutor handle) {
            // Four permissions map to short labels, and any other keeps its full permission
            // string. For example, [CAMERA, ACCESS_FINE_LOCATION] yields two entries, the second
            // being android.permission.ACCESS_FINE_LOCATION as written.
            List<String> names = new ArrayList<>();
            for (Object per : permissions) {
                switch ((String) per) {
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        names.add("读取");
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        names.add("写入");
                        break;
                    case Manifest.permission.CAMERA:
                        names.add("相机");
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        names.add("录音");
                        break;
                    default:
                        names.add((String) per);
                        break;
                }
            }
            // The list enters the message through its toString, so the names appear bracketed and
            // comma-separated, such as "[a, b]". The format string is expected to hold one %s.
            String msg = String.format(context.getString(com.elrelor.android.R.string.rationale_dialog_msg), names);

            // Back presses and outside taps cannot close this dialog, so the request moves on only
            // through one of the two buttons.
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(context.getString(com.elrelor.android.R.string.rationale_dialog_title))
                    .setMessage(msg)
                    .setPositiveButton(context.getString(com.elrelor.android.R.string.rationale_dialog_positive), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (handle != null) {
                                // execute() resumes the system permission request.
                                handle.execute();
                            }
                        }
                    })
                    .setNegativeButton(context.getString(com.elrelor.android.R.string.rationale_dialog_negative), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (handle != null) {
                                // cancel() stops the request instead of resuming it.
                                handle.cancel();
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * 权限申请失败后,提示去使能权限
     */
    public static class SettingDialog {

        /**
         * Set once by the constructor and read by each show method, both for string lookups and as
         * the dialog's window context.
         */
        public Context context;

        public SettingDialog(Context context) {
            this.context = context;
        }

        /**
         * The positive button opens app settings and the negative button only closes the dialog.
         * Nothing here reports back to the requester.
         */
        public void showSettingDialog(List<String> permissions) {
            // transformText turns permission strings into readable group names for the message.
            List<String> permissionNames = Permission.transformText(context, permissions);
            String msg = String.format(context.getString(com.elrelor.android.R.string.setting_dialog_msg), permissionNames);

            if (context == null) {
                return;
            }
            // Returns silently for a destroyed Activity, since showing a dialog over one fails
            // with a window error.
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }

            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(context.getString(com.elrelor.android.R.string.setting_dialog_title))
                    .setMessage(msg)
                    .setPositiveButton(context.getString(com.elrelor.android.R.string.setting_dialog_positive), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system settings screen through the activity AppManager
                            // reports as current, not through this dialog's context, and passes
                            // request code 100 for the result callback.
                            AndPermission.with(AppManager.currentActivity())
                                    .runtime()
                                    .setting()
                                    .start(100);
                        }
                    })
                    .setNegativeButton(context.getString(com.elrelor.android.R.string.setting_dialog_negative), new DialogInterface.OnClickListener() {
                        // Left empty on purpose; AlertDialog buttons dismiss the dialog by
                        // default.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        }

        /**
         * The negative button passes the denied list to action. The positive button opens settings
         * and reports nothing, so action never runs on that path.
         */
        public void showDeniedDialog(List<String> permissions, final Action1<List<String>> action) {
            List<String> permissionNames = Permission.transformText(context, permissions);
            String msg = String.format(context.getString(com.elrelor.android.R.string.setting_dialog_msg), permissionNames);

            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(context.getString(com.elrelor.android.R.string.setting_dialog_title))
                    .setMessage(msg)
                    .setPositiveButton(context.getString(com.elrelor.android.R.string.setting_dialog_positive), (dialog, which) -> openAppSettings(dialog, which))
                    .setNegativeButton(context.getString(com.elrelor.android.R.string.setting_dialog_negative), (dialog, which) -> onDeniedConfirm(action, permissions, dialog, which))
                    .show();
        }

        /**
         * onConfirm runs right after the settings screen is launched, not after the user returns,
         * so it cannot see any change made there. onCancel receives the denied list.
         */
        public void showDeniedDialogWithActions(List<String> permissions,
                                                final Action1<List<String>> onCancel,
                                                final Action0 onConfirm) {
            List<String> permissionNames = Permission.transformText(context, permissions);
            String msg = String.format(context.getString(com.elrelor.android.R.string.setting_dialog_msg), permissionNames);

            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(context.getString(com.elrelor.android.R.string.setting_dialog_title))
                    .setMessage(msg)
                    .setPositiveButton(context.getString(com.elrelor.android.R.string.setting_dialog_positive), (dialog, which) -> openAppSettingsAndCall(onConfirm, dialog, which))
                    .setNegativeButton(context.getString(com.elrelor.android.R.string.setting_dialog_negative), (dialog, which) -> onDeniedCancel(onCancel, permissions, dialog, which))
                    .show();
        }

        /**
         * 引导用户去设置界面修改权限
         */
        public static void openAppSettings(DialogInterface dialog, int which) {
            // dialog and which are unused; they only let the method act as a button listener.
            // Request code 100 is the same one the other settings launches use.
            AndPermission.with(AppManager.currentActivity())
                    .runtime()
                    .setting()
                    .start(100);
        }

        /**
         * 用户同意去设置界面时，也要执行回调
         */
        public static void openAppSettingsAndCall(Action0 onConfirm,
                                                  DialogInterface dialog,
                                                  int which) {
            AndPermission.with(AppManager.currentActivity())
                    .runtime()
                    .setting()
                    .start(100);

            // Reached right after start() returns, while the settings screen is still opening.
            if (onConfirm != null) {
                onConfirm.call();
            }
        }

        /**
         * action is a raw Action1, so the list is passed to it without a type check.
         */
        public static void onDeniedConfirm(Action1 action, List<String> permissions, DialogInterface dialog, int which) {
            if (action != null) {
                action.call(permissions);
            }
        }

        public static void onDeniedCancel(Action1<List<String>> action,
                                          List<String> permissions,
                                          DialogInterface dialog,
                                          int which) {
            // Same as onDeniedConfirm, with a typed action. A null action makes the button only
            // close the dialog.
            if (action != null) {
                action.call(permissions);
            }
        }
    }

    /**
     * 申请权限，被拒绝时可提示去设置界面开启
     */
    public static void requestPermissionsWithSettings(Context context,
                                                      Action0 action,
                                                      boolean isShowSetting,
                                                      String... permissions) {
        // isShowSetting decides whether a permanent denial leads to the settings dialog. The
        // granted list is dropped by invokeAction.
        AndPermission.with(context).runtime()
                .permission(permissions)
                .rationale(new PermissionHelper.RationaleDialog())
                .onGranted(arg -> invokeAction(action, arg))
                .onDenied(arg -> showSettingsIfDenied(isShowSetting, permissions, context, arg))
                .start();
    }

    /**
     * The granted list arg is ignored; only a non-null action is run.
     */
    public static void invokeAction(Action0 action, List arg) {
        if (action != null) {
            action.call();
        }
    }

    /**
     * 权限被拒绝且需要去设置界面开启时，提示用户去设置
     */
    public static void showSettingsIfDenied(final boolean isShowSetting,
                                            final String[] permissions,
                                            final Context context,
                                            final List<String> arg) {
        // The requested array is only checked for being non-empty. The dialog and the
        // hasAlwaysDeniedPermission check use the denied list arg.
        if (isShowSetting && permissions != null && permissions.length > 0) {
            // The settings dialog appears only when AndPermission reports an always-denied
            // permission among arg. Any other denial ends without a callback.
            if (AndPermission.hasAlwaysDeniedPermission(context, arg)) {
                new PermissionHelper.SettingDialog(context).showSettingDialog(arg);
            }
        }
    }


    /**
     * Builds display labels from the imported R strings, deduplicated and in first-seen order.
     * Permissions not named in the switch are left out. For example, [WRITE_CONTACTS,
     * READ_CONTACTS, CAMERA, INTERNET] gives two labels, contacts then camera. A null list, or a
     * null element in the string switch, throws NullPointerException.
     */
    public static List<String> toPermissionNames(Context context, List<String> permissions) {
        List<String> permissionNames = new ArrayList<>();
        for (String permission : permissions) {
            switch (permission) {
                // Each case adds its label only if it is absent, so related permissions such as
                // calendar read and write share one entry.
                case Manifest.permission.READ_CALENDAR:
                case Manifest.permission.WRITE_CALENDAR:
                    String calendar = context.getString(R.string.permission_name_calendar);
                    if (!permissionNames.contains(calendar)) {
                        permissionNames.add(calendar);
                    }
                    break;
                case Manifest.permission.CAMERA:
                    String camera = context.getString(R.string.permission_name_camera);
                    if (!permissionNames.contains(camera)) {
                        permissionNames.add(camera);
                    }
                    break;
                case Manifest.permission.GET_ACCOUNTS:
                    String accounts = context.getString(R.string.permission_name_accounts);
                    if (!permissionNames.contains(accounts)) {
                        permissionNames.add(accounts);
                    }
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    String location = context.getString(R.string.permission_name_location);
                    if (!permissionNames.contains(location)) {
                        permissionNames.add(location);
                    }
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                case Manifest.permission.CALL_PHONE:
                case Manifest.permission.READ_CALL_LOG:
                case Manifest.permission.WRITE_CALL_LOG:
                // This literal string is listed with the phone group and shares its label.
                case "android.permission.ADD_VOICEMAIL":
                case Manifest.permission.USE_SIP:
                case Manifest.permission.PROCESS_OUTGOING_CALLS:
                case Manifest.permission.READ_PHONE_NUMBERS:
                case Manifest.permission.ANSWER_PHONE_CALLS:
                    String phone = context.getString(R.string.permission_name_phone);
                    if (!permissionNames.contains(phone)) {
                        permissionNames.add(phone);
                    }
                    break;
                // A separate case with the same phone label, so this permission and the phone
                // group still produce one entry.
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                    String voiceMail = context.getString(R.string.permission_name_phone);
                    if (!permissionNames.contains(voiceMail)) {
                        permissionNames.add(voiceMail);
                    }
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    String audio = context.getString(R.string.permission_name_microphone);
                    if (!permissionNames.contains(audio)) {
                        permissionNames.add(audio);
                    }
                    break;
                case Manifest.permission.BODY_SENSORS:
                    String sensors = context.getString(R.string.permission_name_sensors);
                    if (!permissionNames.contains(sensors)) {
                        permissionNames.add(sensors);
                    }
                    break;
                case Manifest.permission.SEND_SMS:
                case Manifest.permission.RECEIVE_SMS:
                case Manifest.permission.READ_SMS:
                case Manifest.permission.RECEIVE_WAP_PUSH:
                case Manifest.permission.RECEIVE_MMS:
                    String sms = context.getString(R.string.permission_name_sms);
                    if (!permissionNames.contains(sms)) {
                        permissionNames.add(sms);
                    }
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    String storage = context.getString(R.string.permission_name_storage);
                    if (!permissionNames.contains(storage)) {
                        permissionNames.add(storage);
                    }
                    break;
                case Manifest.permission.READ_CONTACTS:
                case Manifest.permission.WRITE_CONTACTS:
                    String contacts = context.getString(R.string.permission_name_contacts);
                    if (!permissionNames.contains(contacts)) {
                        permissionNames.add(contacts);
                    }
                    break;
            }
        }
        // Empty when no permission matched any case.
        return permissionNames;
    }

    /**
     * Calls action with null whatever was granted, and callers read null as success.
     */
    public static void invokeActionWithList(Action1<List<String>> action, List<String> arg) {
        if (action != null) {
            action.call(null);
        }
    }
}
