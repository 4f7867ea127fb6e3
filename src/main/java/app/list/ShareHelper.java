/*
 * Abstract share view model that turns a ShareParams into actions for copying a link, saving an
 * image, building a poster and sharing to QQ, WeChat friends, WeChat Moments, Weibo and Douban.
 * refreshParams, run from onAttach, captures the current activity and copies the params into
 * public fields, and the share methods read those fields when they run. Most actions follow one
 * sequence: analytics keyed by shareType and source, an optional RxBus event tagged with uniqueId,
 * a ShareBuilder dispatch, then recordShare. SDK outcomes return through the listener factories,
 * or through onShareCallback for intent results, to onShareSuccess, onShareFail or onShareCancel.
 * Each of these shows a toast and then calls the onShareFinished hook.
 */
package app.list;

import app.util.EventTracker;
import app.util.FileCacheUtils2;
import app.util.ShareCardRenderer;
import app.util.ShareRecordReporter;
import app.common.EventTracker2;
import app.common.KeyValue;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import app.api2.MemberRepository;
import app.share.ShareBuilder;
import app.share.WxShare;
import sdk.PushSdkManager;
import sdk.ShareCallback;
import share.ShareListenerAdapter;
import app.event.IntentEvent;
import app.ui.DownloadListenerAdapter;
import download.DownloadManager2;
import download.DownloadTask;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import androidx.databinding.ObservableBoolean;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.GiftPosterUrlEntity;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.entity.params.PosterParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.view.dialog.PosterShareDialog;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.squareup.otto.Subscribe;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelActivity;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Regs;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * T is the view interface this view model drives. Subclasses inherit the action factories and can
 * override the public hooks such as getShareTitle, getSubjectText and onShareFinished.
 */
@SuppressWarnings("unchecked")
public abstract class ShareHelper<T extends ViewInterface> extends ThemeViewModel<T> {
    /**
     * The channel constants are passed by the result listeners to onShareSuccess, onShareFail and
     * onShareCancel, and onShareSuccess posts them on RxBus under event_share_success.
     */
    public static final String WECHAT = "wechat";//微信好友
    public static final String SINA = "sina";//微博
    public static final String QQ = "qq";//QQ
    public static final String WECHAT_CIRCLE = "wechat_circle";//微信朋友圈
    /**
     * Set by refreshParams from AppManager.currentActivity, so it is null before attach. The QQ,
     * Weibo, image and mini-program paths use it, while several WeChat paths look up the current
     * activity again at send time.
     */
    public Activity activity;
    public ShareParams shareParams;
    public String title;//分享文本
    /**
     * These defaults only last until refreshParams runs with non-null params. It copies each
     * getter result directly, so a null from ShareParams replaces the default.
     */
    public String shareUrl = "www.baidu.com";//url
    public String imagePath;
    public String mediaUrl = "";
    /**
     * Holds the task most recently created by saveImage, and each call replaces it.
     */
    public DownloadTask downloadTask;
    public String shareImg = "";
    public String subject = "aaaaaaaaaaaaaa";
    public boolean isImage;
    /**
     * When non-empty, the channel actions post "label@uniqueId" under event_share_uniq_success;
     * for example, QQ with uniqueId "42" sends "QQ@42". showPosterDialog also uses it as the
     * poster title.
     */
    public String uniqueId;
    /**
     * Written by downloadImage and read again by the completion listener when the download
     * finishes, so it holds whatever name was set last, not the name from when the task was
     * created.
     */
    public String fileName = "";
    public boolean pendingFlag;
    public final ObservableBoolean progressVisible = new ObservableBoolean(false);

    /**
     * Only stores the params. The other fields keep their defaults until onAttach calls
     * refreshParams.
     */
    public ShareHelper(ShareParams params) {
        shareParams = params;
    }

    /**
     * The factories return method references, so each action reads the fields when it is invoked,
     * not when the Action0 is created.
     */
    public Action0 createSaveImageAction() {
        return this::saveImage;
    }

    public Action0 createQqAction() {
        return this::shareQq;
    }

    public Action0 createJumpDoubanAction() {
        return this::shareDouban;

    }

    public Action0 createPosterAction() {
        return this::generatePoster;
    }


    public Action0 createWechatAction() {
        return this::shareWechat;
    }

    public Action0 createMomentsAction() {
        return this::shareMoments;
    }

    public Action0 createWeiboAction() {
        return this::shareWeibo;
    }

    public Action0 createCopyLinkAction() {
        return this::copyLink;
    }

    /**
     * 复制链接到剪切板
     */
    private void copyLink() {
        // TextUtils.equals accepts a null shareType, so this invite check cannot throw even when
        // no type is set.
        if (TextUtils.equals("lxj_invitate", shareParams.getShareType()))//邀请页面添加复制链接的统计事件
            EventTracker.getInstance().trackInviteFellowship("复制链接");
        // The giveGift check repeats the empty test before Strings.isEquals, so a missing
        // shareType skips the gift-click event.
        if (!TextUtils.isEmpty(shareParams.getShareType()) && Strings.isEquals("giveGift", shareParams.getShareType())) {
            EventTracker2.sendEventWithContext(getContext(), "赠礼分享点击", new KeyValue("方式", "复制链接"));
        }
        // Only the four named sources send a per-source event; any other source, or an empty one,
        // sends none.
        if (!TextUtils.isEmpty(shareParams.getSource())) {
            if (shareParams.getSource().equals("ClassBook")) {
                EventTracker.getInstance().trackShareCon(shareParams.getContentId(), "复制链接");
            } else if (shareParams.getSource().equals("Reader")) {
                EventTracker.getInstance().trackSharingDocument(shareParams.getContentId(), shareParams.getPartId(), "复制链接");
            } else if (shareParams.getSource().equals("FeedChild")) {
                EventTracker.getInstance().trackDaysignShare(shareParams.getDailyTime(), "复制链接");
            } else if (shareParams.getSource().equals("PlayerShare")) {
                EventTracker.getInstance().trackSharingPlayer(shareParams.getContentId(), shareParams.getPartId(), "复制链接");
            }
        }
        if (!TextUtils.isEmpty(uniqueId))
            RxBus.getDefault().send("复制链接" + "@" + uniqueId, "event_share_uniq_success");
        EventTracker2.getInstance().onShare("复制链接", shareParams);
        // Copies the shareUrl field as refreshParams last set it, not a fresh read from
        // shareParams.
        Systems.copy(getContext(), shareUrl);
        ToastHelper.showMessage(getContext(), getStrings(R.string.hint_copy_success));
        recordShare();
    }

    /**
     * Records the Douban choice through the shared analytics pattern and onShareChannel, then
     * reports the share.
     */
    private void shareDouban() {
        if (!TextUtils.isEmpty(shareParams.getShareType()) && Strings.isEquals("giveGift", shareParams.getShareType())) {
            EventTracker2.sendEventWithContext(getContext(), "赠礼分享点击", new KeyValue("方式", "豆瓣"));
        }
        if (!TextUtils.isEmpty(shareParams.getSource())) {
            if (shareParams.getSource().equals("ClassBook")) {
                EventTracker.getInstance().trackShareCon(shareParams.getContentId(), "豆瓣");
            } else if (shareParams.getSource().equals("Reader")) {
                EventTracker.getInstance().trackSharingDocument(shareParams.getContentId(), shareParams.getPartId(), "豆瓣");
            } else if (shareParams.getSource().equals("FeedChild")) {
                EventTracker.getInstance().trackDaysignShare(shareParams.getDailyTime(), "豆瓣");
            } else if (shareParams.getSource().equals("PlayerShare")) {
                EventTracker.getInstance().trackSharingPlayer(shareParams.getContentId(), shareParams.getPartId(), "豆瓣");
            }
        }
        EventTracker2.getInstance().onShareChannel("豆瓣");
        recordShare();
    }

    private void shareQq() {
        if (TextUtils.equals("lxj_invitate", shareParams.getShareType()))//邀请页面添加QQ分享的统计事件
            EventTracker.getInstance().trackInviteFellowship("QQ");
        if (!TextUtils.isEmpty(shareParams.getShareType()) && Strings.isEquals("giveGift", shareParams.getShareType())) {
            EventTracker2.sendEventWithContext(getContext(), "赠礼分享点击", new KeyValue("方式", "QQ"));
        }
        if (!TextUtils.isEmpty(shareParams.getSource())) {
            if (shareParams.getSource().equals("ClassBook")) {
                EventTracker.getInstance().trackShareCon(shareParams.getContentId(), "QQ");
            } else if (shareParams.getSource().equals("Reader")) {
                EventTracker.getInstance().trackSharingDocument(shareParams.getContentId(), shareParams.getPartId(), "QQ");
            } else if (shareParams.getSource().equals("FeedChild")) {
                EventTracker.getInstance().trackDaysignShare(shareParams.getDailyTime(), "QQ");
            } else if (shareParams.getSource().equals("PlayerShare")) {
                EventTracker.getInstance().trackSharingPlayer(shareParams.getContentId(), shareParams.getPartId(), "QQ");
            }
        }
        if (!TextUtils.isEmpty(uniqueId))
            RxBus.getDefault().send("QQ" + "@" + uniqueId, "event_share_uniq_success");
        EventTracker2.getInstance().onShare("QQ", shareParams);

        // Branch order: an image share sends the local imagePath; otherwise music sends an audio
        // share with mediaUrl and imagePath as the cover; otherwise a link share sends shareUrl,
        // subject and the shareImg URL.
        if (isImage) {
            // Each dispatch gets a new listener from createQqListener, which routes the outcome to
            // the QQ result handlers.
            ShareBuilder.qq(activity, createQqListener())
                    .imageShare()
                    .setImageLocalUrl(imagePath)
                    .share();
        } else {
            if (shareParams.isMusic()) {
                ShareBuilder.qq(activity, createQqListener())
                        .audioShare()
                        .setAudioUrl(mediaUrl)
                        .setImageUrl(imagePath)
                        .setTitle(title)
                        .share();
            } else {
                ShareBuilder.qq(activity, createQqListener())
                        .linkShare()
                        .setTargetUrl(shareUrl)
                        .setTitle(title)
                        .setSummary(subject)
                        .setImageUrl(shareImg)
                        .share();
            }

        }
        // Runs right after the dispatch and before QQ reports an outcome, so the share is recorded
        // even if the user later cancels.
        recordShare();
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        if (!TextUtils.isEmpty(shareParams.getSource())) {
            if (shareParams.getSource().equals("ClassBook")) {
                EventTracker.getInstance().trackShareCon(shareParams.getContentId(), "保存图片");
            } else if (shareParams.getSource().equals("Reader")) {
                EventTracker.getInstance().trackSharingDocument(shareParams.getContentId(), shareParams.getPartId(), "保存图片");
            } else if (shareParams.getSource().equals("FeedChild")) {
                EventTracker.getInstance().trackDaysignShare(shareParams.getDailyTime(), "保存图片");
            } else if (shareParams.getSource().equals("PlayerShare")) {
                EventTracker.getInstance().trackSharingPlayer(shareParams.getContentId(), shareParams.getPartId(), "保存图片");
            }
        }
        if (!TextUtils.isEmpty(uniqueId))
            RxBus.getDefault().send("图片保存" + "@" + uniqueId, "event_share_uniq_success");
        // Reads the image URL from shareParams directly rather than from the shareImg field. The
        // download runs asynchronously, so recordShare below runs before it finishes.
        if (shareParams.getShareImg() != null) {
            downloadTask = downloadImage(shareParams.getShareImg());
            downloadTask.start();
        }
        recordShare();
    }

    /**
     * 分享海报
     */
    private void generatePoster() {

        if (TextUtils.equals("lxj_invitate", shareParams.getShareType()))//邀请页面添加生成海报的统计事件
            EventTracker.getInstance().trackInviteFellowship("生成海报");
        if (!TextUtils.isEmpty(shareParams.getShareType()) && Strings.isEquals("giveGift", shareParams.getShareType())) {
            EventTracker2.sendEventWithContext(getContext(), "赠礼分享点击", new KeyValue("方式", "海报"));
        }
        if (!TextUtils.isEmpty(shareParams.getSource())) {
            if (shareParams.getSource().equals("ClassBook")) {
                EventTracker.getInstance().trackShareCon(shareParams.getContentId(), "海报");
            } else if (shareParams.getSource().equals("Reader")) {
                EventTracker.getInstance().trackSharingDocument(shareParams.getContentId(), shareParams.getPartId(), "海报");
            } else if (shareParams.getSource().equals("FeedChild")) {
                EventTracker.getInstance().trackDaysignShare(shareParams.getDailyTime(), "海报");
            } else if (shareParams.getSource().equals("PlayerShare")) {
                EventTracker.getInstance().trackSharingPlayer(shareParams.getContentId(), shareParams.getPartId(), "海报");
            }
        }
        // Unlike the other actions, this path does not call recordShare; instead the poster dialog
        // receives the report type and data id through setShareRecord.
        EventTracker2.getInstance().onShare("分享海报", shareParams);
        // Precedence: an explicit posterImageUrl is shown at once; otherwise a giveGift share
        // fetches a URL for its giftId. Any other case opens no dialog.
        String posterImageUrl = shareParams.getPosterImageUrl();
        if (!TextUtils.isEmpty(posterImageUrl)) {
            // 如果ShareParams中设置了海报URL，直接使用
            showPosterDialog(posterImageUrl);
        } else if (!TextUtils.isEmpty(shareParams.getShareType()) && Strings.isEquals("giveGift", shareParams.getShareType())) {
            // 赠礼场景：使用GiftPosterUrlEntity中的posterUrl字段
            PosterParams params = new PosterParams(shareParams.getGiftId());
            // Captured before subscribing so the request can be tied to that activity's lifecycle
            // below.
            Activity context = AppManager.currentActivity();
            // The request runs on the IO scheduler and is observed on the main thread, which the
            // dialog needs. Null entities are dropped and a valid one is shown through
            // showPosterFromEntity.
            Observable observable = MemberRepository.getGiftPosterUrl(params, createErrorAction())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(ShareHelper::isValidEntity)
                    .doOnNext(this::showPosterFromEntity)
                    .doOnCompleted(ShareHelper::onPosterComplete)
                    .doOnError(ShareHelper::onPosterError);
            // A ViewModelActivity binds the subscription to its view model, and a BaseActivity
            // keeps it through addSubscription. Any other activity, including a null one, gets an
            // unbound subscription, and errors are printed.
            if (context instanceof ViewModelActivity) {
                observable.compose(RxVMLifecycle.bindViewModel(((ViewModelActivity) context).getViewModel()))
                        .subscribe(Actions.empty(), RxActions.printThrowable());
            } else if (context instanceof BaseActivity) {
                Subscription subscription = observable.subscribe(Actions.empty(), RxActions.printThrowable());
                ((BaseActivity) context).addSubscription(subscription);
            } else {
                observable.subscribe(Actions.empty(), RxActions.printThrowable());
            }
        }
    }

    /**
     * Returns a boxed Boolean so it fits the filter predicate. Null entities are dropped before
     * showPosterFromEntity can dereference them.
     */
    public static Boolean isValidEntity(GiftPosterUrlEntity it) {
        return it != null;
    }

    /**
     * Passed to MemberRepository.getGiftPosterUrl; it returns a no-op handler. Because the method
     * is public and not final, a subclass can supply its own.
     */
    public Action1<Throwable> createErrorAction() {
        return v -> {

        };
    }

    /**
     * The static completion and error hooks are hidden, not overridden, if a subclass redeclares
     * them, because the pipeline refers to them through ShareHelper.
     */
    public static void onPosterError(Throwable it) {
    }

    public static void onPosterComplete() {
    }

    /**
     * An entity whose posterUrl is empty opens no dialog.
     */
    private void showPosterFromEntity(GiftPosterUrlEntity entity) {
        if (!TextUtils.isEmpty(entity.getPosterUrl())) {
            showPosterDialog(entity.getPosterUrl());
        }
    }

    /**
     * 分享微信
     */
    private void shareWechat() {
        if (TextUtils.equals("lxj_invitate", shareParams.getShareType()))//邀请页面添加分享微信的统计事件
            EventTracker.getInstance().trackInviteFellowship("微信");
        if (!TextUtils.isEmpty(shareParams.getSource())) {
            if (shareParams.getSource().equals("ClassBook")) {
                EventTracker.getInstance().trackShareCon(shareParams.getContentId(), "微信");
            } else if (shareParams.getSource().equals("Reader")) {
                EventTracker.getInstance().trackSharingDocument(shareParams.getContentId(), shareParams.getPartId(), "微信");
            } else if (shareParams.getSource().equals("FeedChild")) {
                EventTracker.getInstance().trackDaysignShare(shareParams.getDailyTime(), "微信");
            } else if (shareParams.getSource().equals("PlayerShare")) {
                EventTracker.getInstance().trackSharingPlayer(shareParams.getContentId(), shareParams.getPartId(), "微信");
            }
        }
        if (!TextUtils.isEmpty(uniqueId))
            RxBus.getDefault().send("微信" + "@" + uniqueId, "event_share_uniq_success");
        // Image shares pass the shareImg URL with the captured activity. Otherwise the
        // mini-program check comes first, then music but only when mediaUrl is non-empty, then a
        // webpage.
        if (isImage) {
            ShareBuilder.wechat(activity, createWechatCallback())
                    .image()
                    .setImageUrl(shareImg)
                    .send();
        } else {
            // The check is null-safe, but the Log line still guards shareParams because it only
            // builds a debug string.
            boolean miniAvailable = isMiniProgramAvailable();
            Log.d("MiniProgramShare", "wechat share branch: miniProgram=" + miniAvailable
                    + ", title=" + (shareParams == null ? "null" : shareParams.getTitle()));
            if (miniAvailable) {
                // The card is rendered first and sent from its callback, so recordShare below can
                // run before the mini program is actually sent.
                shareMiniProgramWithPreview();
            } else if (shareParams.isMusic() && !TextUtils.isEmpty(mediaUrl)) {
                ShareBuilder.wechat(AppManager.currentActivity(), createWechatCallback())
                        .music()
                        .setMusicDataUrl(mediaUrl)
                        .setMusicUrl(shareUrl)
                        .setTitle(title)
                        .setImageUrl(shareImg)
                        .send();
            } else {
                // Title and description come from the overridable getShareTitle and getSubjectText
                // hooks, not from the fields directly.
                ShareBuilder.wechat(AppManager.currentActivity(), createWechatCallback())
                        .webpage()
                        .setWebpageUrl(shareUrl)
                        .setTitle(getShareTitle())
                        .setDescription(getSubjectText())
                        .setImageUrl(shareImg)
                        .send();
            }
        }
        recordShare();
    }

    /**
     * 分享朋友圈
     */
    private void shareMoments() {
        // The analytics label here is the Moments label, while the invite event and RxBus tag use
        // a shorter form.
        if (TextUtils.equals("lxj_invitate", shareParams.getShareType()))//邀请页面添加分享朋友圈的统计事件
            EventTracker.getInstance().trackInviteFellowship("朋友圈");
        if (!TextUtils.isEmpty(shareParams.getSource())) {
            if (shareParams.getSource().equals("ClassBook")) {
                EventTracker.getInstance().trackShareCon(shareParams.getContentId(), "微信朋友圈");
            } else if (shareParams.getSource().equals("Reader")) {
                EventTracker.getInstance().trackSharingDocument(shareParams.getContentId(), shareParams.getPartId(), "微信朋友圈");
            } else if (shareParams.getSource().equals("FeedChild")) {
                EventTracker.getInstance().trackDaysignShare(shareParams.getDailyTime(), "微信朋友圈");
            } else
                if (shareParams.getSource().equals("PlayerShare")) {
                EventTracker.getInstance().trackSharingPlayer(shareParams.getContentId(), shareParams.getPartId(), "微信朋友圈");
            }
        }
        if (!TextUtils.isEmpty(uniqueId))
            RxBus.getDefault().send("朋友圈" + "@" + uniqueId, "event_share_uniq_success");
        // Results go through createWechatCallback, so Moments outcomes are reported under WECHAT
        // rather than WECHAT_CIRCLE.
        if (isImage) {
            ShareBuilder.wechatMoments(activity, createWechatCallback())
                    .image()
                    .setImageUrl(shareImg)
                    .send();
        } else {
            // Unlike the friends share, the music branch here does not require a non-empty
            // mediaUrl.
            if (shareParams.isMusic()) {
                ShareBuilder.wechatMoments(AppManager.currentActivity(), createWechatCallback())
                        .music()
                        .setMusicDataUrl(mediaUrl)
                        .setMusicUrl(shareUrl)
                        .setTitle(title)
                        .setImageUrl(shareImg)
                        .send();
            } else {
                // Uses getTitle and getSubject, so overriding getShareTitle or getSubjectText
                // changes only WeChat friends and mini-program shares, not Moments.
                ShareBuilder.wechatMoments(AppManager.currentActivity(), createWechatCallback())
                        .webpage()
                        .setWebpageUrl(shareUrl)
                        .setTitle(getTitle())
                        .setDescription(getSubject())
                        .setImageUrl(shareImg)
                        .send();
            }
        }
        recordShare();
    }

    /**
     * Overridable description hook read by the WeChat friends webpage and the mini-program
     * payload.
     */
    public String getSubjectText() {
        return subject;
    }

    /**
     * 分享微博
     */
    private void shareWeibo() {
        if (TextUtils.equals("lxj_invitate", shareParams.getShareType()))//邀请页面添加分享微博的统计事件
            EventTracker.getInstance().trackInviteFellowship("微博");
        if (!TextUtils.isEmpty(shareParams.getShareType()) && Strings.isEquals("giveGift", shareParams.getShareType())) {
            EventTracker2.sendEventWithContext(getContext(), "赠礼分享点击", new KeyValue("方式", "微博"));
        }
        if (!TextUtils.isEmpty(shareParams.getSource())) {
            if (shareParams.getSource().equals("ClassBook")) {
                EventTracker.getInstance().trackShareCon(shareParams.getContentId(), "微博");
            } else if (shareParams.getSource().equals("Reader")) {
                EventTracker.getInstance().trackSharingDocument(shareParams.getContentId(), shareParams.getPartId(), "微博");
            } else if (shareParams.getSource().equals("FeedChild")) {
                EventTracker.getInstance().trackDaysignShare(shareParams.getDailyTime(), "微博");
            } else if (shareParams.getSource().equals("PlayerShare")) {
                EventTracker.getInstance().trackSharingPlayer(shareParams.getContentId(), shareParams.getPartId(), "微博");
            }
        }
        if (!TextUtils.isEmpty(uniqueId))
            RxBus.getDefault().send("微博" + "@" + uniqueId, "event_share_uniq_success");
        // Passes no result callback to the builder; Weibo outcomes come back as a "sina"
        // IntentEvent handled by onShareCallback.
        EventTracker2.getInstance().onShare("新浪", shareParams);
        if (isImage) {
            // For this comefrom value the title field is overwritten with fixed text, and it stays
            // that way until the next refreshParams.
            if (shareParams.getComefrom().equals("日签分享")) {
                title = "#示例应用今日#(来自@示例应用)。";
            }
            //分享微博图片路径
            ShareBuilder.weibo(activity)
                    .pause()
                    .setStyle(title)
                    .setLabel(shareUrl)
                    .setFont(imagePath)
                    .setText(subject)
                    .share();
        } else {
            if (shareParams.isMusic()) {
                ShareBuilder.weibo(activity)
                        .pause()
                        .setStyle(title)
                        .setLabel(shareUrl)
                        .setFont(imagePath)
                        .setText(subject)
                        .share();
            } else {
                // The plain link branch sends no imagePath and passes the shareImg URL through
                // setColor instead.
                ShareBuilder.weibo(activity)
                        .pause()
                        .setLabel(shareUrl)
                        .setStyle(title)
                        .setText(subject)
                        .setColor(shareImg)
                        .share();
            }
        }
        recordShare();
    }

    public String getSubject() {
        return subject;
    }


    public String getTitle() {
        return title;
    }

    /**
     * 分享渠道
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareSource {
    }

    /**
     * Sends the whole ShareParams to ShareRecordReporter, so the record uses the params as they
     * are now, not the copied fields.
     */
    public void recordShare() {
        ShareRecordReporter.reportShare(shareParams);
    }

    /**
     * Empty hook called last by each of the three result handlers, after the toast.
     */
    public void onShareFinished() {

    }

    /**
     * event share success
     */
    public void onShareSuccess(@ShareSource final String channel) {
        // Uses the application context so the toast still works when the sharing activity is gone.
        // Only success posts the channel on event_share_success; fail and cancel post nothing.
        ToastHelper.showMessage(AppContext.getInstance(), "分享成功");
        RxBus.getDefault().send(channel, "event_share_success");
        onShareFinished();

    }

    public void onShareFail(@ShareSource final String channel) {
        ToastHelper.showMessage(AppContext.getInstance(), "分享失败");

        onShareFinished();
    }

    public void onShareCancel(@ShareSource final String channel) {
        ToastHelper.showMessage(AppContext.getInstance(), "取消分享");

        onShareFinished();

    }

    /**
     * 下载图片
     */
    public DownloadTask downloadImage(String imagePath) {
        // Falls back to the URL's MD5 plus ".png" when no name can be extracted, so the same URL
        // always maps to the same cache file name.
        fileName = Regs.extractFileName(imagePath);
        if (Strings.isEmpty(fileName)) {
            fileName = FileDownloadUtils.md5(imagePath) + ".png";
        }
        String cachePath = FileCacheUtils2.getImageCachePath(fileName);
        // Returns the task unstarted, and the caller must call start. Progress callbacks are
        // ignored.
        return DownloadManager2.getInstance()
                .create(imagePath)
                .setPath(cachePath)

                .setListener(new DownloadListenerAdapter() {
                       @Override
                       public void onProgress(DownloadTask task, long progress, long total) {
                       }

                       @Override
                       public void completed(DownloadTask task) {
                           try {
                               //下载完成后，将地址添加到相册
                               File imagePath = new File(cachePath);
                               // Inserts the cached file into the gallery through MediaStore, then
                               // broadcasts a scan so media apps see it; the toast shows the
                               // task's path. A FileNotFoundException from insertImage is only
                               // printed, and neither broadcast nor toast runs.
                               MediaStore.Images.Media.insertImage(AppContext.getApp().getContentResolver(), imagePath.getAbsolutePath(), fileName, null);
                               getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imagePath)));
                               ToastHelper.showMessage(getContext(), getStringFormatArgs(R.string.hint_download_img_completed, task.getPath()));
                           } catch (FileNotFoundException e) {
                               e.printStackTrace();
                           }
                       }

                       @Override
                       public void error(DownloadTask task, Throwable e) {
                           // On error only a toast is shown; no partial file is removed here.
                           ToastHelper.showMessage(getContext(), R.string.hint_download_img_error);

                       }
                   }
                );
    }

    public void refreshParams() {
        // The activity is refreshed even when shareParams is null. In that case the other fields
        // keep their previous values.
        activity = AppManager.currentActivity();
        if (shareParams == null) {
            return;
        }
        isImage = shareParams.isImage();
        title = shareParams.getTitle();
        shareUrl = shareParams.getShareUrl();
        mediaUrl = shareParams.getMediaUrl();
        shareImg = shareParams.getShareImg();
        subject = shareParams.getSubject();
        imagePath = shareParams.getImagePath();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Runs after the parent's attach work, so every action triggered after attach sees the
        // copied params and the current activity.
        refreshParams();
    }

    @Override
    public boolean isProgressShown() {
        // Always false here; visibility is exposed through progressVisible instead.
        return false;
    }

    public ObservableBoolean getProgressVisible() {
        return progressVisible;
    }

    /**
     * Called by the dialog that shows this view model once it has been dismissed.
     */
    public void onDialogDismiss() {
    }

    @Subscribe
    public void onShareCallback(IntentEvent intentEvent) {
        // An Otto subscriber, so it receives events only while registered on the bus. A "tencent"
        // intent goes to the QQ SDK with a new listener, and a "sina" intent goes to the Weibo API
        // if one exists. Other tags and null intents are ignored.
        if ("tencent".equals(intentEvent.getTag())
                && intentEvent.getIntent() != null) {
            Tencent.handleResultData(intentEvent.getIntent(), createQqListener());
        } else if ("sina".equals(intentEvent.getTag())
                && intentEvent.getIntent() != null) {
            if (PushSdkManager.getWeiboApi() != null) {
                PushSdkManager.getWeiboApi().doResultIntent(intentEvent.getIntent(), createWeiboCallback());
            }
        }
    }

    public void shareMiniProgramWithPreview() {
        // Renders a share card from the params and passes its thumbnail path to sendMiniProgram
        // once rendering finishes.
        ShareCardRenderer.render(activity, shareParams,
                this::sendMiniProgram);
    }

    /**
     * 是否需要分享小程序
     */
    public boolean isMiniProgramAvailable() {
        // Null-safe, so a helper built without params falls back to the music or webpage share.
        return shareParams != null && shareParams.canShareMiniProgram();
    }

    private void sendMiniProgram(String thumbPath) {
        Log.d("MiniProgramShare", "wechat mini-program payload: imagePath=" + thumbPath
                + ", path=" + shareParams.getMiniProgramPath());
        WxShare.WxMediaBuilder builder = ShareBuilder.wechat(AppManager.currentActivity(), createWechatCallback())
                .miniProgram()
                .setWebpageUrl(shareUrl)
                .setUserName(shareParams.getMiniProgramUserName())
                .setPath(shareParams.getMiniProgramPath())
                .setMiniprogramType(shareParams.getMiniProgramType())
                .setTitle(getShareTitle())
                .setDescription(getSubjectText());
        // TextUtils.isEmpty treats null as empty, so a failed render with no path falls back to
        // the remote shareImg URL.
        if (!TextUtils.isEmpty(thumbPath)) {
            builder.setImagePath(thumbPath);
        } else {
            // fallback: no thumbPath available
            builder.setImageUrl(shareImg);
        }
        builder.send();
    }

    /**
     * Each call returns a new listener. Warnings are ignored, and errors are logged before being
     * reported as a QQ failure.
     */
    public IUiListener createQqListener() {
        return new IUiListener() {
            @Override
            public void onCancel() {
                onShareCancel(QQ);
            }

            @Override
            public void onError(UiError uiError) {
                if (null != uiError) {
                    Log.v("shareqq", "uiError = " + uiError.toString());
                }
                onShareFail(QQ);
            }

            @Override
            public void onComplete(Object o) {
                onShareSuccess(QQ);
            }

            @Override
            public void onWarning(int i) {

            }
        };
    }

    /**
     * onStart does nothing. Because both friends and Moments shares use this adapter, every
     * outcome is reported under WECHAT.
     */
    public ShareCallback createWechatCallback() {
        return new ShareListenerAdapter() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCancel() {
                onShareCancel(WECHAT);
            }

            @Override
            public void onFailure() {
                onShareFail(WECHAT);

            }

            @Override
            public void onSuccess() {
                onShareSuccess(WECHAT);

            }
        };

    }

    /**
     * Maps the Weibo SDK outcomes to the SINA channel. It is created by onShareCallback when a
     * "sina" result intent arrives.
     */
    public WbShareCallback createWeiboCallback() {
        return new WbShareCallback() {
            @Override
            public void onComplete() {
                onShareSuccess(SINA);

            }

            @Override
            public void onError(com.sina.weibo.sdk.common.UiError uiError) {
                onShareFail(SINA);

            }

            @Override
            public void onCancel() {
                onShareCancel(SINA);
            }
        };
    }

    /**
     * Overridable title hook for WeChat friends webpage and mini-program shares. By default it
     * returns the title field.
     */
    public String getShareTitle() {
        return title;
    }

    /**
     * Final, so every poster path shares one behaviour. It looks up the current activity again and
     * returns silently if that activity is missing or destroyed, so a late network result never
     * opens a dialog on a dead window.
     */
    public final void showPosterDialog(String posterUrl) {
        Activity currentActivity = AppManager.currentActivity();
        if (currentActivity == null || currentActivity.isDestroyed()) {
            return;
        }
        PosterShareDialog posterShareDialog = new PosterShareDialog(currentActivity, new NoteShareParams()
                .setBackgroundImg(posterUrl)
                .setShareType(shareParams.getShareType())
                .setShareRecord(shareParams.getReportShareType(), shareParams.getReportDataId()));
        posterShareDialog.setPosterTitle(uniqueId);
        posterShareDialog.show();
    }

}
