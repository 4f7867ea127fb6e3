/*
 * Handles file input from a WebView page. showFileChooser stores the page's callback and checks
 * the storage and camera permissions. If one is missing it asks for them through
 * PermissionRequester; otherwise it opens a chooser that offers the gallery plus a camera capture
 * into a file it names. The host activity must pass the result for FILE_CHOOSER_REQUEST_CODE to
 * onActivityResult, which answers the stored callback and then drops it. The activity is held
 * weakly, and after release every method returns false or does nothing.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.elrelor.android.AppContext;

import io.galvafen.utils.common.ToastHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Helper for HTML file picker on WebView.
 */
public class WebFileChooser {

    /**
     * The host activity must match this code in its own onActivityResult before it calls this
     * class's onActivityResult.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1000123;

    /**
     * This is set by showFileChooser and answered and cleared by onActivityResult.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * A new file URI is set on every chooser launch. onActivityResult falls back to it when the
     * camera returns no Intent.
     */
    public Uri cameraImageUri;
    public PermissionRequester permissionRequester;


    public WeakReference<FragmentActivity> activityRef;


    public WebFileChooser(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }


    /**
     * Requires that showFileChooser stored a callback first. The callback gets one answer per
     * call: the picked URI, the camera URI, or null on cancel or on an empty result.
     */
    public void onActivityResult(int resultCode, Intent data) {
        Uri[] results = null;
        if (Activity.RESULT_OK == resultCode) {
            // On any OK result a media scan is requested for the camera file, even when a gallery
            // image was picked.
            scanImageFile();
            if (data == null) {
                results = new Uri[]{cameraImageUri};
            } else {
                Uri result = data.getData();
                if (result != null) {
                    results = new Uri[]{result};
                }
            }
            if (null != results) {
                filePathCallback.onReceiveValue(results);
            } else {
                filePathCallback.onReceiveValue(null);
            }
        } else {
            filePathCallback.onReceiveValue(null);
        }
        // Clearing the field means a second result for the same request would find no callback.
        filePathCallback = null;

    }

    /**
     * After this call activityRef is null, so showFileChooser, launchImageChooser, hasPermission
     * and scanImageFile all return early.
     */
    public void release() {
        if (permissionRequester != null) {
            permissionRequester.release();
        }
        permissionRequester = null;

        if (activityRef != null) {
            activityRef.clear();
        }
        activityRef = null;
    }

    /**
     * Both the runtime grant and the matching app-op must allow access. A permission with no
     * app-op mapping returns false even when it is granted. Both MODE_ALLOWED and MODE_FOREGROUND
     * count as allowed.
     */
    public final boolean hasPermission(String permission) {
        if (activityRef == null) {
            return false;
        }
        Activity act = activityRef.get();
        if (act == null) {
            return false;
        }
        int res = act.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        if (res == PackageManager.PERMISSION_DENIED) {
            return false;
        }
        String op = AppOpsManager.permissionToOp(permission);
        if (TextUtils.isEmpty(op)) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) act.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps != null) {
            res = appOps.checkOpNoThrow(op, android.os.Process.myUid(), act.getPackageName());
        }
        return (res == AppOpsManager.MODE_ALLOWED ||
                res == AppOpsManager.MODE_FOREGROUND);
    }

    /**
     * Returns true only when the chooser activity was started. When permissions are missing it
     * starts a request and returns false without opening the chooser.
     */
    public boolean showFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (activityRef == null) {
            return false;
        }
        final FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }

        this.filePathCallback = filePathCallback;

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        // The checks stop at the first missing permission. WRITE_EXTERNAL_STORAGE is checked only
        // below API R, while READ_EXTERNAL_STORAGE and CAMERA are checked on every version.
        boolean needPermissions = false;
        if (currentapiVersion < android.os.Build.VERSION_CODES.R && (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            needPermissions = true;
        }
        if (!needPermissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                needPermissions = true;
            }
            if (!needPermissions) {
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)) {
                    needPermissions = true;
                }
            }
        }

        // Both branches handle things the same way. The only difference is that above M, on R and
        // later, the request leaves out WRITE_EXTERNAL_STORAGE, which matches the check above.
        if (currentapiVersion > android.os.Build.VERSION_CODES.M) {
            if (needPermissions) {
                permissionRequester = new PermissionRequester(activity, new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> permissions) {
                        super.onPermissionsGranted(permissions);
                        ToastHelper.showMessage(AppContext.getInstance(), "请到系统设置开启App的存储权限");
                    }

                    @Override
                    public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> permissions) {
                        super.onPermissionsDenied(permissions);
                        ToastHelper.showMessage(AppContext.getInstance(), "请重新选择图片");
                    }

                    @Override
                    public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> grantedPermissions, LinkedHashMap<String, PermissionRequester.PermissionState> deniedPermissions) {
                    }

                    @Override
                    public void onRationaleRequired(PermissionRequester.PermissionState permissionState) {
                    }
                });
                if (currentapiVersion < android.os.Build.VERSION_CODES.R) {
                    permissionRequester.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA);
                } else {
                    permissionRequester.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA);
                }
            } else {
                // With every permission already held, the chooser opens directly and its result
                // decides the return value.
                return launchImageChooser();
            }
        } else {
            if (needPermissions) {
                permissionRequester = new PermissionRequester(activity, new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> permissions) {
                        super.onPermissionsGranted(permissions);
                        ToastHelper.showMessage(AppContext.getInstance(), "请到系统设置开启App的存储权限");
                    }

                    @Override
                    public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> permissions) {
                        super.onPermissionsDenied(permissions);
                        ToastHelper.showMessage(AppContext.getInstance(), "请重新选择图片");
                    }

                    @Override
                    public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> grantedPermissions, LinkedHashMap<String, PermissionRequester.PermissionState> deniedPermissions) {
                    }

                    @Override
                    public void onRationaleRequired(PermissionRequester.PermissionState permissionState) {
                    }
                });
                permissionRequester.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA);
            } else {
                return launchImageChooser();
            }
        }
        // This is reached only after a permission request. The chooser is not opened in this call.
        return false;
    }

    public final boolean launchImageChooser() {
        if (activityRef == null) {
            return false;
        }
        final FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }

        // The photo goes in the root of external storage, and the camera writes to it through
        // EXTRA_OUTPUT.
        String imagePath = Environment.getExternalStorageDirectory() + File.separator;
        // The pattern uses hh, the 12-hour field, so 14:05:09 formats as 020509. The Calendar is
        // built for Locale.CHINA.
        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File file = new File(imagePath + fileName);
        cameraImageUri = Uri.fromFile(file);

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        String title = "选择上传方式";
        Intent chooserIntent = Intent.createChooser(i, title);
        // The camera capture is added as an extra choice beside the gallery pick, all in one
        // chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
        activity.startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
        return true;
    }

    public final void scanImageFile() {
        if (activityRef == null) {
            return;
        }
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // This scans only the camera file URI set by the last launchImageChooser.
        intent.setData(cameraImageUri);
        activity.sendBroadcast(intent);
    }
}
