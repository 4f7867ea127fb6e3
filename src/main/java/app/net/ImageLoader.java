package app.net;

/**
 * Callbacks of a request that yields a T: a failed sign-in and the end of the request.
 */
public abstract class ImageLoader<T> {

    public void onLoginFailed(String message) {
    }

    public void onFinish() {
    }
}
