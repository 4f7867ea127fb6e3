/*
 * Publishes a post made of text and optional images, uploading each image before the post request
 * is sent. Without images, publish sends the text at once. With images, it records each local
 * path, starts one token-then-upload chain per path, and counts completions in publishPost. Each
 * image, whether it succeeds or fails, increments completedCount. When the count reaches
 * totalCount, the collected URLs are posted in their original order. Shared state (uploading, the
 * counters, imageUrls, the subscription list and the cancel flag) ties the chains together, and
 * onDetach tears them all down.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.elrelor.android.entity.UploadTokenEntity;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UploadOptions;

import io.galvafen.library.rx.RxActions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import app.api2.ContentApi;
import app.api2.UploadTokenRequests;
import app.contract.PostContract;
import app.services.ImageUploader;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.upload.QiniuUploader;
import app.upload.UploadRequest;
import app.upload.UploadResult;

public class PostPublisher extends BasePresenter<PostContract.PostView> implements PostContract.PostPresenter {

    public boolean uploading;// 是否正在上传图片
    public int totalCount;// 上传图片总数
    public int completedCount;// 完成上传图片数
    /**
     * Insertion order follows the image list, so the uploaded URLs are posted in the same order
     * the caller supplied the paths; a value stays empty until that image's upload succeeds.
     */
    public LinkedHashMap<String, String> imageUrls =
            new LinkedHashMap<>();// 原始图片地址 -> 上传图片后返回的url
    /**
     * Holds one entry per started image upload so cancelUploads can stop them all; set to null in
     * onDetach, after which no new entries are added.
     */
    public Vector<Subscription> subscriptions12 = new Vector<>();
    // 取消信号量
    public CancelFlag cancelSignal;
    /**
     * Holds the single in-flight post request; any older one is unsubscribed before a new one is
     * made, so only the latest request reports back.
     */
    public Subscription publishSubscription;

    /**
     * 发布，根据文本内容和图片内容进行相应处理
     */
    @Override
    public void publish(String contents, List<String> imgUrls, int isPrivate, int bookclubId) {
        // A null or empty image list skips uploading entirely and posts the text, privacy flag and
        // club id directly.
        if (imgUrls == null || imgUrls.isEmpty()) {
            // 1.仅发布文本内容
            final ArrayMap<String, Object> map = new ArrayMap<>();
            if (!TextUtils.isEmpty(contents)) {
                map.put("contents", contents);
            }
            map.put("is_private", isPrivate);
            map.put("bookclub_id", bookclubId);

            //判断一下订阅器是否销毁
            if (publishSubscription != null && !publishSubscription.isUnsubscribed()) {
                publishSubscription.unsubscribe();
            }

            // The results are handled as side effects in doOnNext and doOnError. The subscribe
            // call passes an error action so a failed request is printed rather than thrown as an
            // unhandled RxJava error.
            publishSubscription = ContentApi.getMessages(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(PostPublisher.this::onTextPublished)
                    .doOnError(PostPublisher.this::onTextFailed)
                    .subscribe(Actions.empty(), RxActions.printThrowable());
        } else {
            // 2.有图片内容
            imageUrls.clear();
            // 初始化上传状态
            resetUploadState();
            // 初始化上传图片数量
            resetCount();
            // 保存原始图片地址
            for (String url : imgUrls) {
                // Every path starts with an empty URL; publishPost drops empty values, so images
                // that never upload are left out of the post.
                imageUrls.put(url, "");
            }
            // 记录总数
            totalCount = imgUrls.size();
            // 上传前，取消所有订阅
            cancelUploads();
            for (String raw : imgUrls) {
                UploadResultAction action = new UploadResultAction(PostPublisher.this,
                        raw,
                        contents,
                        isPrivate,
                        bookclubId);
                startImageUpload(raw, action, contents, isPrivate, bookclubId);
            }
        }
    }

    /**
     * Both activity checks must pass before the view is touched, so a reply that arrives after the
     * page closes is ignored.
     */
    private void onTextFailed(Throwable throwable) {
        if (getAliveActivity() == null) {
            return;
        }
        final Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            //已经退出页面
            return;
        }
        view.onLoadingFinished();
    }

    private void onTextPublished(MessageData data) {
        if (getAliveActivity() == null) {
            return;
        }
        final Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            //已经退出页面
            return;
        }
        view.onPublishSuccess(data);
    }

    /**
     * 取消
     */
    public final void cancelUploads() {
        // Each live subscription is unsubscribed and the list is emptied; exceptions are printed
        // so one failing entry does not abort the clearing.
        if (subscriptions12 == null || subscriptions12.isEmpty()) {
            return;
        }
        try {
            for (Subscription subscription : subscriptions12) {
                if (subscription == null || subscription.isUnsubscribed()) {
                    continue;
                }
                subscription.unsubscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscriptions12.clear();
    }

    /**
     * 上传失败时的处理
     */
    private void onImagesFailed(Throwable throwable) {
        if (getAliveActivity() == null) {
            return;
        }
        final Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            // 退出页面
            return;
        }
        // 取消所有订阅
        cancelUploads();
        view.onLoadingFinished();
    }

    /**
     * Called once per finished image, whether it succeeded or failed. For example, with three
     * images where one fails, completedCount goes 1, 2, 3; at 3 the post is sent with the two
     * non-empty URLs.
     */
    public final void publishPost(String contents, int isPrivate, int bookclubId) {
        // Once the post has been sent, uploading is false, so any late upload callbacks return
        // here without counting.
        if (!uploading) {
            // 上传已经结束
            return;
        }

        completedCount++;
        if (completedCount != totalCount) {
            // 上传未完成
            return;
        }

        // Cleared before posting, so the count-and-post step runs only once per publish call.
        uploading = false;
        final List<String> urls = new ArrayList<String>();
        if (imageUrls != null && !imageUrls.isEmpty()) {
            for (Map.Entry<String, String> map : imageUrls.entrySet()) {
                String url = map.getValue();
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                urls.add(url);
            }
        }

        cancelUploads();

        final ArrayMap<String, Object> map = new ArrayMap<>();
        // The images key is included only when at least one upload produced a URL; if every image
        // failed, only the text and flags are posted.
        if (!urls.isEmpty()) {
            map.put("images", urls);
        }
        if (!TextUtils.isEmpty(contents)) {
            map.put("contents", contents);
        }
        map.put("is_private", isPrivate);
        map.put("bookclub_id", bookclubId);

        //判断一下订阅器是否销毁
        if (publishSubscription != null && !publishSubscription.isUnsubscribed()) {
            publishSubscription.unsubscribe();
        }

        publishSubscription = ContentApi.getMessages(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(PostPublisher.this::onImagesPublished)
                .doOnError(PostPublisher.this::onImagesFailed)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    private void onImagesPublished(MessageData data) {
        if (getAliveActivity() == null) {
            return;
        }
        final Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            // 退出页面
            return;
        }
        cancelUploads();
        view.onPublishSuccess(data);
    }

    /**
     * 重置上传信息
     */
    public final void resetUploadState() {
        // Set true so publishPost will count completions, and the completed count starts from zero
        // for the new batch.
        uploading = true;
        completedCount = 0;
    }

    /**
     * 初始化上传图片数量
     */
    public final void resetCount() {
        totalCount = 0;
    }

    /**
     * 上传图片的订阅器，弱引用持有presenter
     */
    public static class ImageUploadSubscriber extends Subscriber<UploadResult> {
        public String contents;
        public int isPrivate;
        public int bookclubId;
        /**
         * Held weakly so a running upload does not keep a detached presenter alive; once it is
         * collected, onError does nothing.
         */
        public WeakReference<PostPublisher> ownerRef;
        public Subscription subscription;

        public ImageUploadSubscriber(PostPublisher publisher,
                                     String contents,
                                     int isPrivate,
                                     int bookclubId) {
            this.ownerRef = new WeakReference<>(publisher);
            this.contents = contents;
            this.isPrivate = isPrivate;
            this.bookclubId = bookclubId;
        }

        public void setSubscription(Subscription subscription) {
            this.subscription = subscription;
        }

        /**
         * On completion the subscriber releases its stored subscription; counting is done by
         * UploadResultAction in doOnNext, not here.
         */
        @Override
        public void onCompleted() {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
        }

        /**
         * A failed upload is still counted through continuePublish, provided the presenter and its
         * activity are alive, so one bad image does not block the post.
         */
        @Override
        public void onError(Throwable throwable) {
            if (ownerRef == null || ownerRef.get() == null) {
                return;
            }
            final PostPublisher owner = ownerRef.get();

            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;

            if (owner.getAliveActivity() == null) {
                return;
            }
            continuePublish(owner, contents, isPrivate, bookclubId);
        }

        @Override
        public void onNext(UploadResult result) {
        }
    }

    /**
     * 图片上传，保存上传结果
     */
    public static class UploadResultAction implements Action1<UploadResult> {
        public String contents;
        public String imagePath;
        public int isPrivate;
        public int bookclubId;
        /**
         * Weak like the subscriber's reference, and cleared by release after the single call,
         * since each action handles one upload result.
         */
        public WeakReference<PostPublisher> owner;

        public UploadResultAction(PostPublisher publisher, String imagePath, String contents,
                                  int isPrivate, int bookclubId) {
            owner = new WeakReference<>(publisher);
            this.imagePath = imagePath;
            this.contents = contents;
            this.isPrivate = isPrivate;
            this.bookclubId = bookclubId;
        }

        @Override
        public void call(UploadResult result) {
            try {
                if (owner == null || owner.get() == null) {
                    return;
                }
                final PostPublisher publisher = owner.get();
                if (publisher.getAliveActivity() == null) {
                    return;
                }
                String url = result.getUrl();
                // The URL is stored only while the batch is still uploading, so a result that
                // arrives after posting does not change the map.
                if (publisher.getImageUrls() != null && publisher.isUploading()) {
                    publisher.getImageUrls().put(imagePath, url);
                }
                continuePublish(publisher, contents, isPrivate, bookclubId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when an exception was caught above, so the reference is always dropped
            // after one result.
            release();
        }

        /**
         * 释放内存
         */
        public void release() {
            if (owner != null) {
                owner.clear();
            }
            owner = null;
        }
    }

    /**
     * A static bridge used by the static nested classes to reach the instance's counting step.
     */
    public static void continuePublish(PostPublisher publisher,
                                       String contents,
                                       int isPrivate,
                                       int bookclubId) {
        publisher.publishPost(contents, isPrivate, bookclubId);
    }

    /**
     * Logs upload progress only when the uploader reports debug mode.
     */
    public static void logProgress(String key, double percent) {
        if (QiniuUploader.getInstance().isDebug()) {
            Log.d(QiniuUploader.class.getSimpleName(),
                    String.format(Locale.getDefault(), "key: %s , upload progress: %s", key, percent));
        }
    }

    /**
     * 启动上传图片
     */
    public final void startImageUpload(String path,
                                       UploadResultAction action,
                                       String contents,
                                       int isPrivate,
                                       int bookclubId) {
        // 图片上传和订阅器进行绑定，订阅器用弱引用持有presenter
        ImageUploadSubscriber subscriber =
                new ImageUploadSubscriber(PostPublisher.this,
                        contents,
                        isPrivate,
                        bookclubId);
        // The token request runs on the io scheduler and flatMap chains the upload after it.
        // Results are switched to the main thread before the action records the URL and advances
        // the count.
        Subscription subscription =
                UploadTokenRequests.getUploadToken()
                        .subscribeOn(Schedulers.io())
                        .flatMap(uploadTokenEntity -> uploadImage(path, uploadTokenEntity))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(action)
                        .subscribe(subscriber);
        // The subscriber keeps its own subscription so it can unsubscribe itself on completion or
        // error.
        subscriber.setSubscription(subscription);

        if (subscriptions12 != null) {
            // The subscriber itself is stored; as an RxJava Subscriber it is also a Subscription,
            // so cancelUploads can unsubscribe it.
            subscriptions12.add(subscriber);
        }
    }

    /**
     * Prepares a file from the path, builds an upload request with the fetched token, points the
     * uploader at the domain from the token reply, and returns the uploader's observable.
     */
    public static Observable<UploadResult> uploadImage(String path,
                                                       UploadTokenEntity uploadTokenEntity) {
        File file = ImageUploader.createInnerImageFile(path);
        String token = uploadTokenEntity.getToken();
        UploadRequest request = ImageUploader.buildUploadTask(token, file);
        ImageUploader.setUploadDomain(uploadTokenEntity.getDomain());
        return QiniuUploader.getInstance()
                .upload(request);
    }

    /**
     * 可设置取消信号量
     */
    @Override
    public UploadOptions createUploadOptions() {
        // A fresh flag, cleared to not-cancelled, is created for every options object; it is
        // passed together with a progress callback that goes to logProgress.
        cancelSignal = new CancelFlag();
        cancelSignal.reset();
        return new UploadOptions(null, null, false,
                (key, percent) -> logProgress(key, percent), cancelSignal);
    }

    /**
     * 取消上传
     */
    @Override
    public void cancelUpload() {
        if (cancelSignal != null) {
            cancelSignal.cancel();
        }
    }

    /**
     * 取消信号量
     */
    public static class CancelFlag implements UpCancellationSignal {
        /**
         * Volatile so a cancel set on one thread is seen by the uploader when it polls isCancelled
         * on another.
         */
        public volatile boolean cancelled;

        public void cancel() {
            cancelled = true;
        }

        public void reset() {
            cancelled = false;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }

    /**
     * 注意释放内存
     */
    @Override
    public void onDetach() {
        // The cancel flag is raised first so in-progress uploads can stop. The subscription list
        // is then cleared and nulled, so later cancelUploads calls return early and
        // startImageUpload adds nothing. The post request is unsubscribed last.
        if (cancelSignal != null) {
            cancelSignal.cancel();
        }
        //用于上传的信号量置null
        cancelSignal = null;
        cancelUploads();
        subscriptions12 = null;
        super.onDetach();
        if (publishSubscription != null && !publishSubscription.isUnsubscribed()) {
            publishSubscription.unsubscribe();
        }

        publishSubscription = null;
    }

    /**
     * Package-level accessors used by UploadResultAction to read the map and the uploading state
     * through its weak reference.
     */
    LinkedHashMap<String, String> getImageUrls() {
        return imageUrls;
    }

    boolean isUploading() {
        return uploading;
    }
}
