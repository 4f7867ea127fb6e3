/*
 * Abstract request subscriber whose login-failure and finish overrides only log, at info and debug
 * level; everything else comes from ImageLoader and its subclasses.
 */
package app.net;

import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.log.Logger;

/**
 * Logs the login-failure and finish callbacks of a request.
 */
public abstract class RequestSubscriber<T> extends ImageLoader<T> {

    @Override
    public void onLoginFailed(String s) {
        Logger.i("request" +
                " onLoginFailed:" + s);
        if (Strings.isNotEmpty(s)) {

        }
    }

    @Override
    public void onFinish() {
        Logger.d("request" +
                " onFinish.");
    }

}
