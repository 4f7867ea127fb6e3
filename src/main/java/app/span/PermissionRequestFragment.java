/*
 * Headless fragment that receives the runtime-permission result for request code 42, sorts each
 * permission into granted and denied maps, and reports them to one callback. It then removes
 * itself. finished is false from onCreate until onDestroy or removal, so callers can poll
 * isFinished to tell whether a request is still pending. The callback is cleared after one
 * dispatch, so each fragment reports at most once.
 */
package app.span;

import app.util.PermissionRequester;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;

public class PermissionRequestFragment extends Fragment {

    /**
     * Results carrying any other request code are ignored by onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 42;
    public String tag;
    public PermissionRequester.PermissionCallback callback;
    public boolean finished = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The tag is the class name followed by this instance's toString, so each attached
        // instance gets its own tag; it stays null until onAttach runs.
        tag = this.getClass().getName() + this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finished = false;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        finished = true;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {

            // Rationale flags are read here while the fragment is still attached, one per
            // permission in request order, before dispatch removes the fragment.
            boolean[] shouldResults = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                shouldResults[i] = shouldShowRequestPermissionRationale(permissions[i]);
            }
            dispatchPermissionResults(permissions, grantResults, shouldResults);

        }
    }

    public void dispatchPermissionResults(String[] permissions, int[] grantResults, boolean[] shouldResults) {
        // Linked maps keep permissions in request order; a permission listed twice keeps one entry
        // per map, holding its latest state.
        LinkedHashMap<String, PermissionRequester.PermissionState> granted = new LinkedHashMap<>();
        LinkedHashMap<String, PermissionRequester.PermissionState> dined = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            Log.v(PermissionRequester.TAG, "onRequestPermissionsResult  " + permissions[i]);
            boolean granted1 = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            PermissionRequester.PermissionState result = new PermissionRequester.PermissionState(
                    permissions[i],
                    granted1,
                    shouldResults[i]);

            // onRationaleRequired fires for every permission, granted or not, before the grouped
            // callbacks run.
            if (callback != null) {
                callback.onRationaleRequired(result);
            }

            if (granted1) {
                granted.put(permissions[i], result);
            } else {
                dined.put(permissions[i], result);
            }
        }
        // Exactly one grouped callback runs, chosen by which map is empty, and onAllGranted
        // follows it every time. An empty result array leaves both maps empty and takes the first
        // branch with an empty map.
        if (callback != null) {
            if (granted.isEmpty()) {
                //doesn't have any permissions
                callback.onPermissionsGranted(dined);
            } else if (dined.isEmpty()) {
                //all have permissions
                callback.onPermissionsDenied(granted);
            } else {
                //part permissions
                callback.onPermissionsResult(granted, dined);
            }
            //all requests finished
            if (callback != null) {
                callback.onAllGranted();
            }
        }
        // Clearing the callback before removal keeps later calls on this fragment from reporting
        // again.
        callback = null;
        removeFragment();
    }

    public void removeFragment() {
        FragmentActivity activity = getActivity();
        // With no live activity there is no fragment manager to commit to, so the fragment is only
        // marked finished.
        if (activity == null || activity.isDestroyed()) {
            finished = true;
            return;
        }
        // commitNow removes the fragment synchronously, so isFinished is true as soon as this
        // method returns.
        activity.getSupportFragmentManager().beginTransaction().remove(this).commitNow();
        finished = true;
    }

    public final String getFragmentTag() {
        return tag;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setCallback(PermissionRequester.PermissionCallback callback) {
        this.callback = callback;
    }
}
