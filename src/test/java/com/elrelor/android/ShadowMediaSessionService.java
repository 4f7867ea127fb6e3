/*
 * Stands in for Android's media session service under Robolectric by shadowing
 * MediaSessionManager.createSession. Each new session is a proxy whose getController answers a
 * controller proxy built for that session. The controller turns sendMediaButton and the calls
 * keyed in CALLBACKS into calls on the session's own CallbackStub, inserting this process's pid
 * and uid after the caller's package name, and passes every other call to a Robolectric deep
 * proxy. Both proxies are made through proxy(), which answers the Object methods itself, and reach
 * their targets through invoke(), which rethrows the target's own exception.
 */
package com.elrelor.android;

import android.content.Intent;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSessionManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part: Android's media session service, which Robolectric leaves out (its sessions get
 * controllers that drop every call). As the system service does, a session's controller hands the
 * transport calls (play, pause, next, previous, stop, seek) and media buttons of any MediaController
 * to the session's own callback stub; its other calls still go nowhere.
 */
@Implements(MediaSessionManager.class)
public class ShadowMediaSessionService extends ShadowMediaSessionManager {
    /** Controller calls and the session callbacks the service turns them into. */
    private static final Map<String, String> CALLBACKS = Map.of("play", "onPlay", "pause", "onPause", "next", "onNext",
            "previous", "onPrevious", "stop", "onStop", "seekTo", "onSeekTo");

    @Implementation
    protected ISession createSession(MediaSession.CallbackStub callback, String tag, Bundle sessionInfo) {
        // Answers every controller call other than asBinder, sendMediaButton and the CALLBACKS
        // keys.
        ISessionController unserved = ReflectionHelpers.createDeepProxy(ISessionController.class);
        // Made once per session, so every asBinder call on this controller returns the same
        // binder.
        Binder binder = new Binder();
        ISessionController controller = proxy(ISessionController.class, (proxy, method, args) -> {
            String name = method.getName();
            if ("asBinder".equals(name)) {
                return binder;
            }
            if ("sendMediaButton".equals(name)) {
                // args[0] is the caller's package name; the KeyEvent goes to the callback wrapped
                // in an ACTION_MEDIA_BUTTON intent, and the caller is taken to be this process.
                callback.onMediaButtonFromController((String) args[0], Process.myPid(), Process.myUid(),
                        new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) args[1]));
                return true;
            }
            if (!CALLBACKS.containsKey(name)) {
                return invoke(method, unserved, args);
            }
            // The pid and uid go in after the package name: seekTo(pkg, 5000) becomes
            // onSeekTo(pkg, pid, uid, 5000), and play(pkg) becomes onPlay(pkg, pid, uid).
            Object[] passed = new Object[args.length + 2];
            passed[0] = args[0];
            passed[1] = Process.myPid();
            passed[2] = Process.myUid();
            System.arraycopy(args, 1, passed, 3, args.length - 1);
            // The callback method is looked up by name alone, and the first public
            // ISessionCallback method with the mapped name is invoked; if none matches, the call
            // returns null.
            for (Method target : ISessionCallback.class.getMethods()) {
                if (target.getName().equals(CALLBACKS.get(name))) {
                    return invoke(target, callback, passed);
                }
            }
            return null;
        });
        ISession unservedSession = ReflectionHelpers.createDeepProxy(ISession.class);
        // Only getController is answered here; every other session call goes to the deep proxy.
        return proxy(ISession.class, (proxy, method, args) ->
                "getController".equals(method.getName()) ? controller : invoke(method, unservedSession, args));
    }

    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Proxy routes equals, hashCode and toString here, so the handler never sees them;
            // they are answered by identity and by the interface's simple name.
            if (method.getDeclaringClass() == Object.class) {
                return "equals".equals(method.getName()) ? (Object) (proxy == args[0])
                        : "hashCode".equals(method.getName()) ? (Object) System.identityHashCode(proxy) : type.getSimpleName();
            }
            return handler.invoke(proxy, method, args);
        }));
    }

    private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps reflection's wrapper, so callers see the exception the target threw.
            throw e.getCause();
        }
    }
}
