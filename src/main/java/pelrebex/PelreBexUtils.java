/*
 * Declares static auth methods on an IPelreBex handle. They cover init, release, binding a session
 * id with an AuthCallback, and a request carrying client and registration credentials with an
 * ITCCAuthListener.
 */
package pelrebex;

import com.byted.cast.common.auth.IPelreBex;
import com.byted.cast.common.auth.tcc.ITCCAuthListener;

import auth.AuthCallback;

public final class PelreBexUtils {
    public static void initAuth(IPelreBex auth) {
    }

    public static void bindAuthSession(IPelreBex IPelreBex, String sid, AuthCallback listener) {
    }

    public static void releaseAuth(IPelreBex auth) {
    }

    public static void requestAuth(IPelreBex IPelreBex, String clientId, String clientSecret,
                                   String register_username, String register_pwd, ITCCAuthListener listener) {
    }
}
