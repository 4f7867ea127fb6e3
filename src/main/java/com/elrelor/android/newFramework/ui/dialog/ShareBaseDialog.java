/*
 * Builds the shared base for share dialogs, whose subclasses supply only the layout. At initData
 * the parameters in shareParams are copied into plain fields, and each channel (copy link, Douban,
 * QQ, save image, poster, WeChat, Moments, Weibo) is exposed as an Action0 that records analytics
 * by source, builds a request through ShareBuilder and then reports the share record. QQ, WeChat
 * and Moments results come back through listeners created per call. QQ and Weibo results can also
 * arrive as IntentEvent bus messages through onShareCallback. Every result path ends in
 * onShareSuccess, onShareFailure or onShareCancel, each of which shows a toast and calls the
 * overridable onShareFinished hook.
 */
package com.elrelor.android.newFramework.ui.dialog;

import app.util.FileCacheUtils2;
import app.util.ShareCardRenderer;
import app.util.ShareRecordReporter;
import app.util.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.GiftPosterUrlEntity;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.entity.params.PosterParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.view.dialog.PosterShareDialog;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.squareup.otto.Subscribe;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.api2.MemberRepository;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.dialog.BaseDialog;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Regs;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.ui.DownloadListenerAdapter;

import sdk.PushSdkManager;
import sdk.ShareCallback;
import share.ShareListenerAdapter;

import app.common.KeyValue;
import app.common.EventTracker2;


import download.DownloadTask;
import download.DownloadManager2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.event.IntentEvent;

import app.share.ShareBuilder;

import app.share.WxShare;

/**
 * desc: 分享弹窗
 */

public abstract class ShareBaseDialog extends BaseDialog {

    /**
     * Captured from AppManager.currentActivity() in loadShareParams, so it is the activity in
     * front when the data was loaded; the QQ, Weibo and WeChat image shares use it, while the
     * other WeChat paths look up the current activity again at send time.
     */
    public Activity activity;

    /**
     * 分享参数Entity
     */
    public ShareParams shareParams;

    /**
     * 分享 title
     */
    public String title;

    /**
     * 视频/音频 链接
     */
    public String mediaUrl = "";

    /**
     * h5 网页分享的链接
     */
    public String shareUrl = "www.baidu.com";

    /**
     * 分享的图片链接
     */
    public String shareImg = "";

  
    /**
     * subject
     */
    public String subject = "aaaaaaaaaaaaaa";

    /**
     * Local image path copied from shareParams; it is used as the QQ image file, as the QQ audio
     * cover and in the Weibo requests, and is separate from the local variable of the same name
     * inside downloadImage.
     */
    public String imagePath;
    /**
     * Overwritten by every downloadImage call and read later in that download's completion
     * callback as the gallery entry title.
     */
    public String imageName = "";
    /**
     * 判断是否为图片分享
     */
    public boolean imageShare;
    /**
     * 下载图片的task
     */
    public DownloadTask downloadTask;


    /**
     * These labels serve both as analytics channel names and as the typeLabel passed to the result
     * callbacks; onShareSuccess broadcasts the label on RxBus.
     */
    public static final String WECHAT_LABEL = "微信";
    public static final String WEIBO_LABEL = "微博";
    public static final String QQ_LABEL = "QQ";
    public static final String MOMENTS_LABEL = "朋友圈";
    public static final String SAVE_IMAGE_LABEL = "图片保存";
    public static final String COPY_LINK_LABEL = "复制链接";




    /**
     * Source-retention marker with no members, so it is dropped at compile time and cannot be seen
     * through reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareMarker {

    }
    

    public ShareBaseDialog(Context context) {
        super(context);
    }
    /**
     * The layout must be set before the base dialog initialises its views, so subclasses provide
     * it through getLayoutId rather than setting it themselves.
     */
    @Override
    public void beforeInitView() {
        setContentView(getLayoutId());
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
    }

    /**
     * Loading the parameters here means shareParams must already be assigned when the base dialog
     * calls initData, otherwise the fields keep their defaults.
     */
    @Override
    public void initData() {
        loadShareParams();
    }

    public abstract int getLayoutId();

    /**
     * Static entry point so the anonymous Rx callback in sharePoster can open the poster dialog
     * for this instance.
     */
    public static void openPosterUrl(ShareBaseDialog dialog, String posterUrl) {
        dialog.showPosterDialog(posterUrl);
    }

    /**
     * Copies the parameter values into fields that the channel methods read when they run; the
     * activity is refreshed even when shareParams is null.
     */
    public  void  loadShareParams()
    {
        activity = AppManager.currentActivity();
        // Without parameters the fields keep their initial defaults; the channel methods still
        // read shareParams directly, so they need it to be non-null.
        if(null == shareParams){
            return;
        }
        imageShare = shareParams.isImage();
        title = shareParams.getTitle();
        shareUrl = shareParams.getShareUrl();
        mediaUrl = shareParams.getMediaUrl();
        shareImg = shareParams.getShareImg();
        subject = shareParams.getSubject();
        imagePath = shareParams.getImagePath();
    }

    /**
     * The lambda reads the fields only when it is invoked, so values loaded or changed after this
     * action is created are still used.
     */
    public Action0 copyLinkAction() {
        return () -> copyLink();
    }

    /**
     * Follows the same order as the other channel methods: gift-share event, source-specific
     * tracking, general share event, the actual action, then the share report.
     */
    private void copyLink() {
        // The gift click event is sent only when the share type is exactly "giveGift".
        if(!TextUtils.isEmpty(shareParams.getShareType()) && Strings.isEquals("giveGift", shareParams.getShareType())){
            EventTracker2.sendEventWithContext(getContext(),"赠礼分享点击",
                    new KeyValue("方式", COPY_LINK_LABEL));
        }
        // Only the four known source values produce a tracking call; any other non-empty source
        // skips this block without error.
        if(!TextUtils.isEmpty(shareParams.getSource())){
            if(shareParams.getSource().equals("ClassBook")){
                EventTracker.getInstance().trackShareCon(shareParams.getContentId(), COPY_LINK_LABEL);
            } else if(shareParams.getSource().equals("Reader")){
                EventTracker.getInstance().trackSharingDocument(shareParams.getContentId(), shareParams.getPartId(), COPY_LINK_LABEL);
            } else if(shareParams.getSource().equals("FeedChild")){
                EventTracker.getInstance().trackDaysignShare(shareParams.getDailyTime(), COPY_LINK_LABEL);
            } else if(shareParams.getSource().equals("PlayerShare")){
                EventTracker.getInstance().trackSharingPlayer(shareParams.getContentId(), shareParams.getPartId(), COPY_LINK_LABEL);
            }
        }
        EventTracker2.getInstance().onShare(COPY_LINK_LABEL,shareParams);
        // Copies the shareUrl field rather than reading the parameters again, so a value changed
        // after loading is what reaches the clipboard.
        Systems.copy(getContext(), shareUrl);
        ToastHelper.showMessage(getContext(), app.common.ResourceUtils.getString(R.string.hint_copy_success));
        reportShare();
    }

    public Action0 shareToDoubanAction() {
        return () -> shareToDouban();
    }

    /**
     * Records the gift event, source tracking and a channel event through onShareChannel instead
     * of onShare, then reports the share; no request is built through ShareBuilder here.
     */
    private void shareToDouban() {
        if(!TextUtils.isEmpty(shareParams.getShareType()) && Strings.isEquals("giveGift", shareParams.getShareType())){
            EventTracker2.sendEventWithContext(getContext(),"赠礼分享点击",
                    new KeyValue("方式", "豆瓣"));
        }
        if(!TextUtils.isEmpty(shareParams.getSource())){
            if(shareParams.getSource().equals("ClassBook")){
                EventTracker.getInstance().trackShareCon(shareParams.getContentId(), "豆瓣");
            } else if(shareParams.getSource().equals("Reader")){
                EventTracker.getInstance().trackSharingDocument(shareParams.getContentId(), shareParams.getPartId(), "豆瓣");
            } else if(shareParams.getSource().equals("FeedChild")){
                EventTracker.getInstance().trackDaysignShare(shareParams.getDailyTime(), "豆瓣");
            } else if(shareParams.getSource().equals("PlayerShare")){
                EventTracker.getInstance().trackSharingPlayer(shareParams.getContentId(), shareParams.getPartId(), "豆瓣");
            }
        }
        EventTracker2.getInstance().onShareChannel("豆瓣");

        reportShare();
    }

    public Action0 shareToQqAction() {
        return () -> shareToQq();
    }

    /**
     * Selects one of three QQ request shapes: local image, audio or link, in that order of
     * precedence.
     */
    private void shareToQq() {
        if(!TextUtils.isEmpty(shareParams.getShareType()) && Strings.isEquals("giveGift", shareParams.getShareType())){
            EventTracker2.sendEventWithContext(getContext(),"赠礼分享点击",
                    new KeyValue("方式", QQ_LABEL));
        }
        if(!TextUtils.isEmpty(shareParams.getSource())){
            if(shareParams.getSource().equals("ClassBook")){
                EventTracker.getInstance().trackShareCon(shareParams.getContentId(), QQ_LABEL);
            } else if(shareParams.getSource().equals("Reader")){
                EventTracker.getInstance().trackSharingDocument(shareParams.getContentId(), shareParams.getPartId(), QQ_LABEL);
            } else if(shareParams.getSource().equals("FeedChild")){
                EventTracker.getInstance().trackDaysignShare(shareParams.getDailyTime(), QQ_LABEL);
            } else if(shareParams.getSource().equals("PlayerShare")){
                EventTracker.getInstance().trackSharingPlayer(shareParams.getContentId(), shareParams.getPartId(), QQ_LABEL);
            }
        }
        EventTracker2.getInstance().onShare(QQ_LABEL,shareParams);
        if(imageShare){
            // An image share uses the local imagePath, not the shareImg URL that the WeChat image
            // share uses.
            ShareBuilder.qq(activity,createQqListener()).imageShare().setImageLocalUrl(imagePath).share();
        }else {
            if (shareParams.isMusic()){
                // An audio share passes imagePath as the cover image URL and sends no summary.
                ShareBuilder.qq(activity, createQqListener()).audioShare().setAudioUrl(mediaUrl).setImageUrl(imagePath).setTitle(title).share();
            } else {
                ShareBuilder.qq(activity,createQqListener()).linkShare().setTargetUrl(shareUrl).setTitle(title).setSummary(subject).setImageUrl(shareImg).share();
            }
        }

        // The report is sent right after the request is handed to the SDK, before any result
        // arrives, so cancelled or failed shares are still reported.
        reportShare();
    }

    public Action0 saveImageAction() {
        return () -> saveImage();
    }

    /**
     * Unlike most channels, this sends no gift event and no general onShare event, only the source
     * tracking.
     */
    private void saveImage() {
         if(!TextUtils.isEmpty(shareParams.getSource())){
            if(shareParams.getSource().equals("ClassBook")){
                EventTracker.getInstance().trackShareCon(shareParams.getContentId(), "保存图片");
            } else if(shareParams.getSource().equals("Reader")){
                EventTracker.getInstance().trackSharingDocument(shareParams.getContentId(), shareParams.getPartId(), "保存图片");
            } else if(shareParams.getSource().equals("FeedChild")){
                EventTracker.getInstance().trackDaysignShare(shareParams.getDailyTime(), "保存图片");
            } else if(shareParams.getSource().equals("PlayerShare")){
                EventTracker.getInstance().trackSharingPlayer(shareParams.getContentId(), shareParams.getPartId(), "保存图片");
            }
        }
        // Only a null URL is skipped; the download is built from shareParams directly, not from
        // the shareImg field.
        if (null != shareParams.getShareImg()){
            // The task is kept in a field after it is started, so it stays reachable while the
            // download runs.
            downloadTask =downloadImage(shareParams.getShareImg());
            downloadTask.start();
        }
        reportShare();
    }

    /**
     * 分享海报
     */
    public Action0 sharePosterAction() {
        return () -> sharePoster();
    }

    /**
     * Opens a poster dialog. A poster URL already in the parameters takes priority. Otherwise, for
     * gift shares only, the URL is fetched from the server. For other share types nothing is
     * shown, and this method never calls reportShare.
     */
    private void sharePoster() {
        if(!TextUtils.isEmpty(shareParams.getShareType()) && Strings.isEquals("giveGift", shareParams.getShareType())){
            EventTracker2.sendEventWithContext(getContext(),"赠礼分享点击",
                    new KeyValue("方式", "海报"));
        }
        if(!TextUtils.isEmpty(shareParams.getSource())){
            if(shareParams.getSource().equals("ClassBook")){
                EventTracker.getInstance().trackShareCon(shareParams.getContentId(), "海报");
            } else if(shareParams.getSource().equals("Reader")){
                EventTracker.getInstance().trackSharingDocument(shareParams.getContentId(), shareParams.getPartId(), "海报");
            } else if(shareParams.getSource().equals("FeedChild")){
                EventTracker.getInstance().trackDaysignShare(shareParams.getDailyTime(), "海报");
            } else if(shareParams.getSource().equals("PlayerShare")){
                EventTracker.getInstance().trackSharingPlayer(shareParams.getContentId(), shareParams.getPartId(), "海报");
            }
        }
        EventTracker2.getInstance().onShare("分享海报",shareParams);

        String posterImageUrl = shareParams.getPosterImageUrl();
        if (!TextUtils.isEmpty(posterImageUrl)) {
            showPosterDialog(posterImageUrl);
        } else if (!TextUtils.isEmpty(shareParams.getShareType()) && Strings.isEquals("giveGift", shareParams.getShareType())) {
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // because the poster dialog is shown from the callback.
            MemberRepository.getGiftPosterUrl(new PosterParams(shareParams.getGiftId()), errorHandler())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<GiftPosterUrlEntity, Boolean>() {
                        @Override
                        public Boolean call(GiftPosterUrlEntity giftPosterUrlEntity) {
                            // Null responses are dropped, so no dialog opens when the server
                            // returns no body.
                            return giftPosterUrlEntity != null;
                        }
                    }).doOnNext(new Action1<GiftPosterUrlEntity>() {
                @Override
                public void call(GiftPosterUrlEntity giftPosterUrlEntity) {
                    // An empty poster URL from the server also leaves the dialog closed, with no
                    // message to the user.
                    if (!TextUtils.isEmpty(giftPosterUrlEntity.getPosterUrl())) {
                        openPosterUrl(ShareBaseDialog.this, giftPosterUrlEntity.getPosterUrl());
                    }
                }
            }).doOnCompleted(new Action0() {
                @Override
                public void call() {

                }
            }).doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            })
                    .subscribe(Actions.empty(), RxActions.printThrowable());


        }
    }

    /**
     * Final so subclasses cannot change how the poster dialog is built; the share type and record
     * identifiers are forwarded so the poster dialog can do its own reporting.
     */
    public final void showPosterDialog(String posterImageUrl) {
        NoteShareParams param = new NoteShareParams();
        param.setBackgroundImg(posterImageUrl);
        param.setShareType(shareParams.getShareType());
        param.setShareRecord(shareParams.getReportShareType(), shareParams.getReportDataId());
        new PosterShareDialog(getContext(), param).show();
    }

    public Action0 shareToWeChatAction() {
        return () -> shareToWeChat();
    }

    /**
     * Precedence is image, then mini-program card, then music, then webpage; this channel sends no
     * gift event and no general onShare event.
     */
    private void shareToWeChat() {
        if(!TextUtils.isEmpty(shareParams.getSource())){
            if(shareParams.getSource().equals("ClassBook")){
                EventTracker.getInstance().trackShareCon(shareParams.getContentId(), WECHAT_LABEL);
            } else if(shareParams.getSource().equals("Reader")){
                EventTracker.getInstance().trackSharingDocument(shareParams.getContentId(), shareParams.getPartId(), WECHAT_LABEL);
            } else if(shareParams.getSource().equals("FeedChild")){
                EventTracker.getInstance().trackDaysignShare(shareParams.getDailyTime(), WECHAT_LABEL);
            } else if(shareParams.getSource().equals("PlayerShare")){
                EventTracker.getInstance().trackSharingPlayer(shareParams.getContentId(), shareParams.getPartId(), WECHAT_LABEL);
            }
        }
        if(imageShare){
            // Image shares send the shareImg URL, while the QQ image share uses the local path.
            ShareBuilder.wechat(activity,createWeChatListener()).image().setImageUrl(shareImg).send();
        }else {
            if (canShareMiniProgram()) {
                // The mini-program send happens asynchronously after a card image is rendered, but
                // reportShare below runs at once.
                showMiniProgramChooser();
            } else {
                // Music is chosen only when a media URL is present; a music item without one falls
                // back to a webpage share.
                if (shareParams.isMusic() && !TextUtils.isEmpty(mediaUrl)) {
                    ShareBuilder.wechat(AppManager.currentActivity(), createWeChatListener()).music().setMusicDataUrl(mediaUrl).setMusicUrl(shareUrl).setTitle(title).setImageUrl(shareImg).send();
                } else {
                    ShareBuilder.wechat(AppManager.currentActivity(), createWeChatListener()).webpage().setWebpageUrl(shareUrl).setTitle(title).setDescription(subject).setImageUrl(shareImg).send();
                }
            }
        }
        reportShare();

    }

    public Action0 shareToMomentsAction() {
        return () -> shareToMoments();
    }

    /**
     * Like shareToWeChat but without the mini-program option and without the empty-media check;
     * results come back through the WeChat listener, so they carry WECHAT_LABEL.
     */
    private void shareToMoments() {
        if(!TextUtils.isEmpty(shareParams.getSource())){
            if(shareParams.getSource().equals("ClassBook")){
                EventTracker.getInstance().trackShareCon(shareParams.getContentId(), "微信朋友圈");
            } else if(shareParams.getSource().equals("Reader")){
                EventTracker.getInstance().trackSharingDocument(shareParams.getContentId(), shareParams.getPartId(), "微信朋友圈");
            } else if(shareParams.getSource().equals("FeedChild")){
                EventTracker.getInstance().trackDaysignShare(shareParams.getDailyTime(), "微信朋友圈");
            } else if(shareParams.getSource().equals("PlayerShare")){
                EventTracker.getInstance().trackSharingPlayer(shareParams.getContentId(), shareParams.getPartId(), "微信朋友圈");
            }
        }
        
        if(imageShare){

            ShareBuilder.wechatMoments(activity,createWeChatListener()).image().setImageUrl(shareImg).send();
        }else {
            // Here isMusic alone selects a music share, even when mediaUrl is still the empty
            // default.
            if (shareParams.isMusic()){
                ShareBuilder.wechatMoments(AppManager.currentActivity(), createWeChatListener()).music().setMusicDataUrl(mediaUrl)
                        .setMusicUrl(shareUrl).setTitle(title).setImageUrl(shareImg).send();
            }else {
                ShareBuilder.wechatMoments(AppManager.currentActivity(), createWeChatListener()).webpage().setWebpageUrl(shareUrl).setTitle(title)
                        .setDescription(subject).setImageUrl(shareImg).send();
            }

        }
        reportShare();
    }

    /**
     * Called once at the end of most channel methods; sharePoster and the WeChat mini-program
     * callback do not call it again.
     */
    public void reportShare() {
       ShareRecordReporter.reportShare(shareParams);
    }

    public Action0 shareToWeiboAction() {
        return () -> shareToWeibo();
    }

    /**
     * Builds a Weibo request but passes no result callback; results arrive later through
     * onShareCallback under the "sina" tag.
     */
    private void shareToWeibo() {
        if(!TextUtils.isEmpty(shareParams.getShareType()) && Strings.isEquals("giveGift", shareParams.getShareType())){
            EventTracker2.sendEventWithContext(getContext(),"赠礼分享点击",
                    new KeyValue("方式", WEIBO_LABEL));
        }
        if(!TextUtils.isEmpty(shareParams.getSource())){
            if(shareParams.getSource().equals("ClassBook")){
                EventTracker.getInstance().trackShareCon(shareParams.getContentId(), WEIBO_LABEL);
            } else if(shareParams.getSource().equals("Reader")){
                EventTracker.getInstance().trackSharingDocument(shareParams.getContentId(), shareParams.getPartId(), WEIBO_LABEL);
            } else if(shareParams.getSource().equals("FeedChild")){
                EventTracker.getInstance().trackDaysignShare(shareParams.getDailyTime(), WEIBO_LABEL);
            } else if(shareParams.getSource().equals("PlayerShare")){
                EventTracker.getInstance().trackSharingPlayer(shareParams.getContentId(), shareParams.getPartId(), WEIBO_LABEL);
            }
        }
        EventTracker2.getInstance().onShare("新浪",shareParams);
        if(imageShare){
            // For this source the title field is replaced, and the new title stays for later
            // shares made from the same dialog.
            if (shareParams.getComefrom().equals("日签分享")){
                 title = "#示例今日#(来自@示例应用)。";
            }
            // Image and music shares build the same request; the setter names are used as they
            // stand, with the title, share URL, image path and subject passed in that order.
            ShareBuilder.weibo(activity).pause().setStyle(title).setLabel(shareUrl).setFont(imagePath).setText(subject).share();
        } else {
            
            if(shareParams.isMusic()){
                ShareBuilder.weibo(activity).pause().setStyle(title).setLabel(shareUrl).setFont(imagePath).setText(subject).share();
            }else {
                // Link shares pass shareImg in place of the local image path.
                ShareBuilder.weibo(activity).pause().setLabel(shareUrl).setStyle(title).setText(subject).setColor(shareImg).share();
            }

        }
        reportShare();
    }

    /**
     * Returns an empty string when resources are unavailable, so callers such as the download
     * toast do not need a null check.
     */
    public String getFormattedString(@StringRes int id, Object... formatArgs) {
        if (app.common.ResourceUtils.getResources() == null) {
            return "";
        }
        return app.common.ResourceUtils.getResources().getString(id, formatArgs);
    }

    /**
     * A no-op handler handed to the repository call, so errors it reports are dropped there.
     */
    public Action1<Throwable> errorHandler() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        };
    }

    /**
     * A new listener is made on each call, both for outgoing QQ shares and for results delivered
     * through onShareCallback.
     */
    public IUiListener createQqListener() {

        IUiListener qqShareListener = new IUiListener() {
            @Override
            public void onCancel() {
                onShareCancel(QQ_LABEL);
            }

            @Override
            public void onError(UiError e) {
                try {
                        // For this SDK error code, the SDK's own message is shown and the flow
                        // finishes without the generic failure toast.
                        if (e.errorCode == -6) {
                            ToastHelper.showMessage(AppContext.getInstance(), e.errorMessage);
                            onShareFinished();
                        } else if (!PushSdkManager.tencent.isQQInstalled(AppContext.getInstance())) {
                            ToastHelper.showMessage(activity, "您还未安装QQ哦");
                            onShareFinished();
                        }else {
                            onShareFailure(QQ_LABEL);
                        }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }

            @Override
            public void onWarning(int arg0) {
            }

            @Override
            public void onComplete(Object o) {
                onShareSuccess(QQ_LABEL);
            }
        };
        return qqShareListener;
    }



    /**
     * Shared by WeChat and Moments, so results from both channels report WECHAT_LABEL; onStart is
     * ignored.
     */
    public ShareCallback createWeChatListener() {
        ShareListenerAdapter listener = new ShareListenerAdapter() {
            @Override
            public void onCancel() {
                onShareCancel(WECHAT_LABEL);
            }

            @Override
            public void onSuccess() {
                onShareSuccess(WECHAT_LABEL);
            }

            @Override
            public void onFailure() {
                onShareFailure(WECHAT_LABEL);
            }

            @Override
            public void onStart() {

            }

        };
        return listener;
    }

    /**
     * Used only for Weibo result intents delivered through onShareCallback; each outcome maps to
     * the matching result method with WEIBO_LABEL.
     */
    public WbShareCallback createWeiboCallback() {
        WbShareCallback callback = new WbShareCallback() {
            @Override
            public void onComplete() {

                onShareSuccess(WEIBO_LABEL);

            }

            @Override
            public void onError(com.sina.weibo.sdk.common.UiError uiError) {
                onShareFailure(WEIBO_LABEL);
            }

            @Override
            public void onCancel() {
                onShareCancel(WEIBO_LABEL);
            }
        };
        return callback;
    }


    /**
     * Receives result intents posted to the Otto bus; the two tag checks are independent, and an
     * event with a null intent is ignored.
     */
    @Subscribe
    public void onShareCallback(IntentEvent event){
        if ("tencent".equals(event.getTag()) && null != event.getIntent()){
            Tencent.handleResultData(event.getIntent(), createQqListener());
        }
        if ("sina".equals(event.getTag()) && null != event.getIntent()){
            PushSdkManager.getWeiboApi().doResultIntent(event.getIntent(), createWeiboCallback());
        }
    }
    /**
     * Broadcasts the channel label under the "event_share_success" tag so other screens can react;
     * failure and cancel broadcast nothing and ignore the label apart from the toast.
     */
    public void onShareSuccess(String typeLabel) {
        ToastHelper.showMessage(AppContext.getInstance(), "分享成功");
        RxBus.getDefault().send(typeLabel,"event_share_success");
        onShareFinished();
    }

    public void onShareFailure(String typeLabel) {
        ToastHelper.showMessage(AppContext.getInstance(), "分享失败");
        onShareFinished();
    }
    public void onShareCancel(String typeLabel) {
        ToastHelper.showMessage(AppContext.getInstance(), "取消分享");
        onShareFinished();
    }

    /**
     * Empty hook that all result paths reach last; subclasses override it, for example to dismiss
     * the dialog.
     */
    public void onShareFinished() {
    }

    /**
     * Builds a download into the image cache without starting it, so the caller must call start.
     * The file name comes from the URL; when that yields an empty name, the MD5 of the URL plus
     * ".png" is used instead, so the same URL always maps to the same cache file.
     */
    public DownloadTask downloadImage(String imageUrl) {
        imageName = Regs.extractFileName(imageUrl);
        if (Strings.isEmpty(imageName)) imageName = FileDownloadUtils.md5(imageUrl) + ".png";
        String imagePath = FileCacheUtils2.getImageCachePath(imageName);
        // The listener captures the local cache path, so the completion step acts on the file this
        // task wrote even if another download changes the fields.
        return DownloadManager2.getInstance().create(imageUrl).setPath(imagePath).setListener(new DownloadListenerAdapter() {

            @Override
            public void completed(DownloadTask task) {
                try {
                    File file = new File(imagePath);
                    // The file is copied into the media store and a scan broadcast is sent, so the
                    // image appears in the gallery; a missing file is only printed and shows no
                    // toast.
                    MediaStore.Images.Media.insertImage(AppContext.getApp().getContentResolver(),
                            file.getAbsolutePath(), imageName, null);
                    // 通知图库更新
                    getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)));
                    ToastHelper.showMessage(getContext(), getFormattedString(R.string.hint_download_img_completed, task.getPath()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(DownloadTask task, long progress, long max) {
            }

            @Override
            public void error(DownloadTask task, Throwable e) {
                // A failed download shows only a toast; the half-written cache file is left as it
                // is.
                ToastHelper.showMessage(getContext(), R.string.hint_download_img_error);
            }
        });
    }

    /**
     * Rendering runs through ShareCardRenderer, and the WeChat request is sent only when its
     * callback returns a path.
     */
    public void showMiniProgramChooser() {
        ShareCardRenderer.render(getContext(), shareParams, new ShareCardRenderer.PathCallback() {
            @Override
            public void onPath(String pathname) {
                shareMiniProgram(pathname);
            }
        });
    }

    private void shareMiniProgram(String pathname) {
        WxShare.WxMediaBuilder builder = ShareBuilder.wechat(AppManager.currentActivity(), createWeChatListener())
                .miniProgram().setWebpageUrl(shareUrl)
                .setUserName(shareParams.getMiniProgramUserName())
                .setPath(shareParams.getMiniProgramPath())
                .setMiniprogramType(shareParams.getMiniProgramType())
                .setTitle(title).setDescription(subject);
        // A rendered local card image is preferred; an empty path falls back to the remote
        // shareImg URL as the card image.
        if (!TextUtils.isEmpty(pathname)) {
            builder.setImagePath(pathname);
        } else {
            builder.setImageUrl(shareImg);
        }

        builder.send();
    }

    /**
     * Null-safe, so it can be called before parameters are loaded and returns false in that case.
     */
    public boolean canShareMiniProgram() {
        return shareParams != null && shareParams.canShareMiniProgram();
    }
}
