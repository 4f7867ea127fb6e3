/*
 * Sends a chat message either as one plain request or, for types 4 and 5 with media attached, by
 * uploading every file first and then sending one message that lists the uploaded URLs.
 * sendMessageWithMedia resets the shared state (compressedMedia, uploadedUrls, the counters and
 * the sending flag) and starts one upload chain per file through uploadImage. On success
 * UploadCallback records the file's URL, and on failure UploadSubscriber still counts the file.
 * Both paths go through sendCompletedMessage, which sends only when uploadedCount reaches
 * totalCount. View updates happen on the main thread and only while the activity is alive, and
 * onDetach cancels both the uploads and the pending send.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.elrelor.android.entity.UploadTokenEntity;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;

import app.api2.MemberRepository;
import app.api2.UploadTokenRequests;
import app.contract.MessageMediaContract;
import app.services.ImageUploader;
import app.upload.QiniuUploader;
import app.upload.UploadRequest;
import app.upload.UploadResult;

import io.galvafen.library.rx.RxActions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @desc message send presenter
 */
public class MessageSendPresenter extends BasePresenter<MessageMediaContract.View2> implements MessageMediaContract.Presenter {
    // 是否正在发送
    public boolean sending;
    // 上传的总数量
    public int totalCount;
    // 已经上传完成的数量
    public int uploadedCount;

    // 发送消息的请求
    public Subscription sendSubscription;
    // 图片压缩完成地址
    public LinkedHashMap<String, LocalMedia> compressedMedia = new LinkedHashMap<>();
    // 图片上传完成的地址
    public LinkedHashMap<String, String> uploadedUrls = new LinkedHashMap<>();

    // 取消操作
    public UploadCanceller canceller;

    // 上传过程中的线程集合
    public Vector<Subscription> subscriptions10 = new Vector<>();


    /**
     * Media is sent only when the list is non-empty and the type is 4 or 5. Any other case,
     * including media with a different type, falls back to a text-only request and the files are
     * ignored.
     */
    @Override
    public void sendMessageWithMedia(final String content, final String phone,
                                     List<LocalMedia> medias, final int questionType, final int messageType) {
        // 4、5 为带媒体的消息类型
        boolean isMedia = medias != null && !medias.isEmpty() && (messageType == 4
                || messageType == 5);
        if (!isMedia) {
            //send text message
            ArrayMap<String, Object> params = new ArrayMap<>();
            // An empty content is left out of the request rather than sent as an empty field.
            if (!TextUtils.isEmpty(content)) {
                params.put("content", content);
            }
            // 消息类型
            params.put("message_type", "" + messageType);
            // 问题类型
            params.put("question_type", questionType);
            // 手机号
            params.put("phone", phone);
            // 消息发送时间，时间戳
            params.put("send_date", "" + System.currentTimeMillis() / 1000);

            // Drops any earlier send still in flight, so only the reply to the latest request
            // reaches the view.
            if (sendSubscription != null && !sendSubscription.isUnsubscribed()) {
                sendSubscription.unsubscribe();
            }
            // The result is handled in doOnNext and doOnError. The final subscribe passes an
            // explicit error action, so a failure is printed instead of reaching RxJava's
            // unhandled-error path.
            sendSubscription = MemberRepository.sendMessageByMap(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<MessageData>() {
                        @Override
                        public void call(MessageData messageData) {
                            onTextSendSuccess(messageData);
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onTextSendError(throwable);
                        }
                    })
                    .subscribe(Actions.empty(),RxActions.printThrowable());

            return;
        }
        //cached  compress info
        compressedMedia.clear();
        //uploaded info
        resetUploadState();
        //total upload count
        resetCount();

        // Fills compressedMedia with null placeholders keyed by compress path, so the
        // LinkedHashMap fixes the output order before any upload finishes. Two files with the same
        // compress path share one key, but totalCount still counts both.
        for (LocalMedia media : medias) {
            compressedMedia.put(media.getCompressPath(), null);
        }
        // This overwrites the zero from resetCount, and it must be set before any upload can
        // report back to sendCompletedMessage.
        totalCount = medias.size();

        //重新配置上传，重置
        cancelUploads();
        for (LocalMedia media : medias) {
            // The real path is used only when there is exactly one file and getMimeType returns 2.
            // Either way, the result is later stored under the compress path.
            boolean isMediaUrl = totalCount == 1 && PictureMimeType.getMimeType(media.getMimeType()) == 2;
            String path;
            if (isMediaUrl) {
                // 单个文件且媒体类型为 2 时，以本地地址上传
                path = media.getRealPath();
            } else {
                // 其余情况使用压缩后的地址上传
                path = media.getCompressPath();
            }
            // step1: upload image and recordVoice
            uploadImage(path, new UploadCallback(this, media, content, phone, questionType, messageType), phone, content,
                    questionType, messageType);
        }
    }

    /**
     * 上传出错了，
     */
    private void onSendError(Throwable throwable) {
        // Returns quietly when either activity check fails, so the view is never touched after the
        // screen is gone.
        if (getAliveActivity() == null) {
            return;
        }

        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // Stops any uploads still registered before the view marks the message as unsent.
        cancelUploads();

        //改消息改为未发送状态
        view.showMessageSent();
    }

    /**
     * 全部上传完成，并且发送消息成功
     */
    private void onSendSuccess(MessageData messageData) {
        // Uses the same two activity checks as onSendError before any cleanup or view update.
        if (getAliveActivity() == null) {
            return;
        }

        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // 取消所有的上传
        cancelUploads();

        // show send message back
        view.showMessageReceived(messageData);
    }

    /**
     * 文字消息发送成功后
     */
    private void onTextSendSuccess(MessageData messageData) {
        // The text-only success path does no upload cleanup, because no uploads were started for
        // it.
        if (getAliveActivity() == null) {
            return;
        }

        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // show send message back
        view.showMessageReceived(messageData);
    }

    private void onTextSendError(Throwable throwable) {
        // Applies the same liveness checks before the view marks the text message as unsent.
        if (getAliveActivity() == null) {
            return;
        }

        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        //改消息改为未发送状态
        view.showMessageSent();
    }

    /**
     * 取消所有的上传线程
     */
    public final void cancelUploads() {
        // Unsubscribing and clearing let the next send start with an empty set. Once onDetach sets
        // the vector to null, this method does nothing.
        if (subscriptions10 != null && !subscriptions10.isEmpty()) {
            try {
                for (Subscription subscription : subscriptions10) {
                    if (subscription != null && !subscription.isUnsubscribed()) {
                        subscription.unsubscribe();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            subscriptions10.clear();
        }
    }

    /**
     * 发送消息，并且处理消息发送
     */
    public final void sendCompletedMessage(String content, int messageType, int question_type, String phone) {
        // Calls arriving while sending is false are ignored, which covers reports that come in
        // after the final send was already started.
        if (!sending) {
            return;
        }
        //uploaded over
        uploadedCount++;
        // Each upload reports once, whether it succeeds or fails. For example, with 3 files where
        // 2 succeed and 1 fails, the third report brings uploadedCount to 3 and sends a message
        // with 2 URLs.
        if (uploadedCount == totalCount) {
            StringBuilder urls = new StringBuilder();
            StringBuilder scaleInfo = new StringBuilder();

            // Clearing the flag here means any later report returns at the check above, so the
            // message is sent at most once per batch.
            sending = false;
            //construct attachment_info
            List<String> urlStr = new ArrayList<>();
            List<String> scaleStr = new ArrayList<>();

            if (compressedMedia != null && !compressedMedia.isEmpty() &&
                    uploadedUrls != null && !uploadedUrls.isEmpty()) {
                for (Map.Entry<String, LocalMedia> entry : compressedMedia.entrySet()) {
                    LocalMedia media = entry.getValue();
                    // A null value is a placeholder that no success callback replaced, so files
                    // whose upload failed are skipped. The order of the remaining files follows
                    // the original media list.
                    if (media != null) {
                        String url = uploadedUrls.get(entry.getKey());

                        if (!TextUtils.isEmpty(url)) {
                            urlStr.add(url);
                            // Each size is recorded as width-height, so a 1080 by 720 image gives
                            // "1080-720", kept in the same position as its URL.
                            scaleStr.add(media.getWidth() + "-" + media.getHeight());
                        }
                    }
                }

                // Joins the URLs with commas and no trailing comma: two URLs a and b give "a,b".
                if (!urlStr.isEmpty()) {
                    int size = urlStr.size();
                    for (int i = 0; i < size; i++) {
                        urls.append(urlStr.get(i));
                        if (i < size - 1) {
                            urls.append(",");
                        }
                    }
                }
                if (!scaleStr.isEmpty()) {
                    int size = scaleStr.size();
                    for (int i = 0; i < size; i++) {
                        scaleInfo.append(scaleStr.get(i));
                        if (i < size - 1) {
                            scaleInfo.append(",");
                        }
                    }
                }
            }

            //over all uploads
            cancelUploads();

            // 媒体消息才会有这个参数
            ArrayMap<String, Object> params = new ArrayMap<>();
            // If every upload failed, urlStr is empty, and the message is sent with only its text
            // and type fields.
            if ((messageType == 4 || messageType == 5) && !urlStr.isEmpty()) {
                params.put("content_ext_imgs", urls.toString());
            }

            // 尺寸信息
            if (!scaleStr.isEmpty()) {
                params.put("scale_info", scaleInfo.toString());
            }

            if (!TextUtils.isEmpty(content)) {
                // 文字说明
                params.put("content", content);
            }

            // 消息类型
            params.put("message_type", "" + messageType);
            // 问题类型
            params.put("question_type", question_type);
            // 手机号
            params.put("phone", phone);
            // 消息发送时间，时间戳
            params.put("send_date", "" + System.currentTimeMillis() / 1000);

            // Replaces any earlier send in flight, as the text path does.
            if (sendSubscription != null && !sendSubscription.isUnsubscribed()) {
                sendSubscription.unsubscribe();
            }

            // 发送消息
            sendSubscription = MemberRepository.sendMessageByMap(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<MessageData>() {
                        @Override
                        public void call(MessageData messageData) {
                            // 成功消息发送成功
                            onSendSuccess(messageData);
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onSendError(throwable);
                        }
                    })
                    .subscribe(Actions.empty(),RxActions.printThrowable());
        }
    }

    /**
     * 上传图片
     */
    public final void uploadImage(final String path, final UploadCallback callback, String phone, String content,
                             final int questionType, final int messageType) {

        // The subscriber carries the message fields so it can still drive sendCompletedMessage
        // when this upload fails.
        UploadSubscriber uploadSubscriber = new UploadSubscriber(this, phone, content, questionType, messageType);
        // Fetches a fresh token, then runs the upload on the io scheduler and delivers results on
        // the main thread. The doOnNext callback therefore runs before the subscriber's own empty
        // onNext.
        Subscription subscription = UploadTokenRequests.getUploadToken()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<UploadTokenEntity, Observable<UploadResult>>() {
                    @Override
                    public Observable<UploadResult> call(UploadTokenEntity uploadTokenEntity) {
                        return createUploadObservable(messageType, path, uploadTokenEntity);
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(callback)
                .subscribe(uploadSubscriber);

        // Gives the subscriber its own handle, so it can unsubscribe itself on completion or
        // error.
        uploadSubscriber.setSubscription(subscription);

        //save subscription
        if (subscriptions10 != null) {
            // Stores the subscriber itself, which is a Subscription, so cancelUploads can stop it.
            // After onDetach the vector is null and nothing is stored.
            subscriptions10.add(uploadSubscriber);
        }
    }

    /**
     * Type 4 passes the path through ImageUploader.createInnerImageFile, while every other type
     * uploads the file at the path as it is.
     */
    public static Observable<UploadResult> createUploadObservable(int messageType, String path, UploadTokenEntity uploadTokenEntity) {
        // 进行实际的上传操作
        File uploadFile;
        if (messageType == 4) {
            uploadFile = ImageUploader.createInnerImageFile(path);
        } else {
            uploadFile = new File(path);
        }

        // 生成图片上传任务
        UploadRequest uploadRequest = ImageUploader.buildUploadTask(uploadTokenEntity.getToken(), uploadFile);

        // Sets the domain from this token before the upload observable is built.
        ImageUploader.setUploadDomain(uploadTokenEntity.getDomain());

        // 执行上传任务，上传图片到七牛云返回图片地址
        return QiniuUploader.getInstance().upload(uploadRequest);
    }

    /**
     * Runs on the main thread for each successful upload result. It holds the presenter only
     * weakly and carries the fields needed for the final send.
     */
    public static class UploadCallback implements Action1<UploadResult> {
        public WeakReference<MessageSendPresenter> presenterRef;
        public LocalMedia media;
        public String content;
        public int messageType;
        public String phone;
        public int questionType;

        public UploadCallback(MessageSendPresenter presenter, LocalMedia localMedia, String content, String phone,
                              int question_type, int messageType) {
            this.presenterRef = new WeakReference<>(presenter);
            this.media = localMedia;
            this.content = content;
            this.messageType = messageType;
            this.phone = phone;
            this.questionType = question_type;
        }

        @Override
        public void call(UploadResult uploadResult) {
            try {
                // Also guards against a second call, because clearReference drops the reference
                // after the first one.
                if (presenterRef == null || presenterRef.get() == null) {
                    return;
                }
                MessageSendPresenter presenter = presenterRef.get();

                if (presenter.getAliveActivity() == null) {
                    return;
                }

                // Writing under the same compress path replaces the null placeholder in place, so
                // the LinkedHashMap keeps the original order. Results that arrive while sending is
                // false are not recorded.
                if (presenter.compressedMedia != null && presenter.sending && presenter.uploadedUrls != null) {
                    // 保存已上传完的链接
                    presenter.compressedMedia.put(media.getCompressPath(), media);
                    presenter.uploadedUrls.put(media.getCompressPath(), uploadResult.getUrl());
                }

                // Counts this upload even when its URL was not recorded, keeping the completed
                // count in step with the number of uploads started.
                presenter.sendCompletedMessage(content, messageType, questionType, phone);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try block, so the reference is released even if the handling above
            // throws.
            clearReference();
        }

        public void clearReference() {
            if (presenterRef != null) {
                presenterRef.clear();
            }
            presenterRef = null;
        }
    }

    /**
     * 上传进行中处理
     *
     * @param key   key
     * @param value 进度信息
     */
    public static void logUploadProgress(String key, double value) {
        // Progress is logged only when the uploader reports debug mode, formatted with the device
        // locale.
        if (QiniuUploader.getInstance().isDebug()) {
            Log.d(QiniuUploader.class.getSimpleName(), String.format(Locale.getDefault(),
                    "key: %s , upload progress: %s", key, value));
        }
    }

    /**
     * A mutable flag the upload SDK polls through isCancelled. Once cancel is called, isCancelled
     * returns true until reset.
     */
    public static class UploadCanceller implements UpCancellationSignal {
        public boolean cancelled;

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        public void cancel() {
            this.cancelled = true;
        }

        public void reset() {
            this.cancelled = false;
        }
    }

    @Override
    public UploadOptions getUploadOptions() {
        // Each call replaces the previous canceller, so clearMedia and onDetach reach only the one
        // from the most recent options.
        canceller = new UploadCanceller();
        canceller.reset();

        // Only the progress handler and the canceller are supplied here, and progress goes to
        // logUploadProgress.
        return new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                logUploadProgress(key, percent);
            }
        }, canceller);
    }

    @Override
    public void clearMedia() {
        // Signals cancellation through the canceller but leaves the Rx upload subscriptions and
        // the counters as they are.
        if (canceller != null) {
            canceller.cancel();
        }
    }

    public final void resetUploadState() {
        // Arms sendCompletedMessage for a new batch; without this flag every upload report would
        // be ignored.
        this.sending = true;
        this.uploadedCount = 0;
    }

    @Override
    public void onDetach() {
        // Cancellation is signalled before the reference is dropped, so an upload already holding
        // this canceller still sees the flag.
        if (canceller != null) {
            canceller.cancel();
        }
        canceller = null;

        // 取消上传动作
        cancelUploads();
        // Nulling the vector makes later uploadImage calls skip registration and makes
        // cancelUploads a no-op.
        subscriptions10 = null;
        super.onDetach();

        // 取消发送消息请求
        if (sendSubscription != null && !sendSubscription.isUnsubscribed()) {
            // The pending send is cancelled too, so no success or error handler runs against a
            // detached view.
            sendSubscription.unsubscribe();
        }
        sendSubscription = null;
    }

    /**
     * 图片文件数量重置
     */
    public final void resetCount() {
        //total upload count
        totalCount = 0;
    }

    /**
     * 上传结果订阅，出错时继续处理消息发送
     */
    public class UploadSubscriber extends Subscriber<UploadResult> {
        /**
         * Weak references to the presenter let a slow upload finish without keeping the presenter
         * reachable.
         */
        public WeakReference<MessageSendPresenter> presenterRef;
        public Subscription subscription;
        public String phone;
        public String content;
        public int messageType;
        public int questionType;

        public UploadSubscriber(MessageSendPresenter presenter, String phone, String content, int
                question_type, int messageType) {
            this.presenterRef = new WeakReference<>(presenter);
            this.phone = phone;
            this.content = content;
            this.messageType = messageType;
            this.questionType = question_type;
        }

        /**
         * Intentionally empty, because the result was already handled by the doOnNext callback.
         */
        @Override
        public void onNext(UploadResult uploadResult) {
            // do nothing   已在上一个步骤实现
        }

        @Override
        public void onCompleted() {
            // Releases the handle stored by setSubscription once the chain ends normally.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
        }

        @Override
        public void onError(Throwable e) {
            // Does nothing once the presenter has been collected; otherwise it releases its own
            // subscription before checking the activity.
            if (presenterRef == null || presenterRef.get() == null) {
                return;
            }
            MessageSendPresenter presenter = presenterRef.get();

            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;

            // A failed upload is still counted, so the message goes out with the files that did
            // upload once every file has reported.
            if (presenter.getAliveActivity() == null) {
                return;
            }

            //继续发送剩余的所有图片
            presenter.sendCompletedMessage(content, messageType, questionType, phone);
        }

        public void setSubscription(Subscription subscription) {
            this.subscription = subscription;
        }
    }
}
