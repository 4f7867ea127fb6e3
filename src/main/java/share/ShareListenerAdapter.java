package share;

import sdk.ShareCallback;

/**
 * A ShareCallback that ignores every result; subclasses override those they handle.
 */
public abstract class ShareListenerAdapter implements ShareCallback {

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onFinish() {
    }
}
