package app.upload;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.io.IOException;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Uploads files to Qiniu storage with a token from the app's server. Options (progress, cancel
 * signal), the key prefixer and debug mode are shared by every upload of the process.
 */
public class QiniuUploader {

    private static final String TAG = "QiniuUploader";

    private static QiniuUploader instance;
    private static volatile boolean debugMode;
    private static volatile KeyPrefixer keyPrefixer;
    private static volatile UploadOptions options;

    private final UploadManager uploadManager = new UploadManager();

    public static synchronized QiniuUploader getInstance() {
        if (instance == null) {
            instance = new QiniuUploader();
        }
        return instance;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Sets how a stored key becomes the address in UploadResult.getUrl().
     */
    public static void setKeyPrefixer(KeyPrefixer prefixer) {
        keyPrefixer = prefixer;
    }

    /**
     * Sets the options (progress handler, cancel signal) of the uploads started from now on.
     */
    public static void setOptions(UploadOptions uploadOptions) {
        options = uploadOptions;
    }

    /**
     * Uploads started from now on use the default options.
     */
    public static void reset() {
        options = null;
    }

    /**
     * Drops the options and the upload manager; the next getInstance() makes a new one.
     */
    public static synchronized void release() {
        reset();
        instance = null;
    }

    public boolean isDebug() {
        return debugMode;
    }

    /**
     * Takes the first token of the request, then sends the file, up to the request's attempt
     * count. A cancelled upload emits an unsuccessful result; any other failure ends in onError.
     */
    public Observable<UploadResult> upload(final UploadRequest request) {
        final UploadOptions uploadOptions = options;
        return request.getTokenObservable()
                .first()
                .flatMap(new Func1<String, Observable<UploadResult>>() {
                    @Override
                    public Observable<UploadResult> call(String token) {
                        return put(request, token, uploadOptions).retry(request.getMaxAttempts() - 1);
                    }
                });
    }

    private Observable<UploadResult> put(final UploadRequest request, final String token, final UploadOptions uploadOptions) {
        return Observable.create(new Action1<Emitter<UploadResult>>() {
            @Override
            public void call(final Emitter<UploadResult> emitter) {
                uploadManager.put(request.getSource().getFile(), request.getKey(), token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (debugMode) {
                            Log.d(TAG, "key: " + key + ", info: " + info);
                        }
                        if (info.isOK()) {
                            KeyPrefixer prefixer = keyPrefixer;
                            emitter.onNext(new UploadResult(true, key, prefixer == null ? key : prefixer.prefixKey(key)));
                            emitter.onCompleted();
                        } else if (info.isCancelled()) {
                            emitter.onNext(new UploadResult(false, key, null));
                            emitter.onCompleted();
                        } else {
                            emitter.onError(new IOException("upload of " + key + " failed: " + info.statusCode + " " + info.error));
                        }
                    }
                }, uploadOptions);
            }
        }, Emitter.BackpressureMode.BUFFER);
    }
}
