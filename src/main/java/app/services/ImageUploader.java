/*
 * Compresses a local image into a JPEG named after the current time and uploads it using a token
 * fetched from the server. uploadImage gets the token on a new thread and compresses the file into
 * the inner image directory. It then sets the uploader-wide key prefix from the token's domain and
 * starts the upload, whose results go to the callback. setUploadDomain changes static uploader
 * state, so the prefix stays in effect for later uploads.
 */
package app.services;

import android.text.TextUtils;

import com.elrelor.android.entity.UploadTokenEntity;

import app.api2.UploadTokenRequests;

import app.upload.FileUploadSource;
import app.upload.KeyPrefixer;
import app.upload.KeyTransform;
import app.upload.QiniuUploader;
import app.upload.UploadRequest;
import app.upload.UploadResult;

import io.galvafen.library.Config;
import io.galvafen.library.rx.RxActions;
import io.galvafen.utils.util.Photos;

import java.io.File;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class ImageUploader {
    /**
     * The target directory is created if it is missing, and a failure there is only printed. The
     * output is named after the current time in milliseconds plus ".jpg".
     */
    public static File createImageFile(String originPath) {
        File originalFile = new File(originPath).getAbsoluteFile();
        if (!Config.getImagePath().exists()) {
            try {
                Config.getImagePath().mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File resizeFile = new File(Config.getImagePath(), System.currentTimeMillis() + ".jpg");
        Photos.easyCompressInSmallSize(originalFile, resizeFile);
        return resizeFile;
    }

    /**
     * This matches createImageFile but writes under the inner image path. It is the variant
     * uploadImage uses.
     */
    public static File createInnerImageFile(String originPath) {
        File originalFile = new File(originPath).getAbsoluteFile();
        if (!Config.getInnerImagePath().exists()) {
            try {
                Config.getInnerImagePath().mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File resizeFile = new File(Config.getInnerImagePath(), System.currentTimeMillis() + ".jpg");
        Photos.easyCompressInSmallSize(originalFile, resizeFile);
        return resizeFile;
    }

    /**
     * The key transform returns each key unchanged, and the token is supplied as a single-value
     * observable.
     */
    public static UploadRequest buildUploadTask(String token, File file) {
        return new UploadRequest(1)
                .setSource(new FileUploadSource(file))
                .setKeyTransform(new KeyTransform() {
                    @Override
                    public String transform(String key) {
                        return key;
                    }
                })
                .setTokenObservable(Observable.just(token));
    }

    public static void uploadImage(String path, final Action1<UploadResult> callback) {
        // If fetching the token fails, the error is only printed and the callback is never called.
        UploadTokenRequests.getUploadToken().subscribeOn(Schedulers.newThread()).doOnNext(new Action1<UploadTokenEntity>() {
            @Override
            public void call(UploadTokenEntity uploadTokenEntity) {
                File file = createInnerImageFile(path);
                UploadRequest request = buildUploadTask(uploadTokenEntity.getToken(), file);
                setUploadDomain(uploadTokenEntity.getDomain());
                startUpload(request, callback);
            }
        }).subscribe(Actions.empty(), RxActions.printThrowable("uploadImage"));
    }

    public static void setUploadDomain(final String prefix) {
        // Debug mode is switched on again with each domain change.
        QiniuUploader.setDebugMode(true);
        QiniuUploader.setKeyPrefixer(new KeyPrefixer() {
            @Override
            public String prefixKey(String s) {
                // An empty or null domain leaves the key bare. For example, key "a.jpg" stays
                // "a.jpg", while prefix "img/" gives "img/a.jpg".
                String uploaderPrefix = TextUtils.isEmpty(prefix) ? "" : prefix;
                return uploaderPrefix + s;
            }
        });
    }

    /**
     * The callback runs for each emitted result on the upload's new thread, not on the main
     * thread. Upload errors are only printed.
     */
    public static void startUpload(UploadRequest request, Action1<UploadResult> callback) {
        QiniuUploader.getInstance().upload(request)
                .subscribeOn(Schedulers.newThread())
                .doOnNext(callback)
                .subscribe(Actions.empty(), RxActions.printThrowable("uploadToQiniu"));
    }
}
