/*
 * Builds the receive-permission name by appending a fixed suffix to the package name.
 */
package push.mi;

import android.content.Context;

public class PushPermissions {
    public static String getPermissionName(Context context) {
        return context.getPackageName() + ".permission.MIPUSH_RECEIVE";
    }
}
