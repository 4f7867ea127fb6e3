/*
 * Shows a share sheet over fullscreen video that sends the current library article to WeChat chat,
 * WeChat Moments, Weibo or QQ, or copies its link. When shown in fullscreen, it rebuilds
 * shareParams from the host's article details. Each button reads those params, logs the share,
 * pauses playback for the app shares and animates the sheet away. The SDK result listeners route
 * outcomes into onShareSuccess, onShareError or onShareCancel. These show a toast and resume
 * playback unless the article matches the one AppContext records as connected. The host reference
 * is dropped on unbind, and the sheet closes itself whenever the play scene leaves fullscreen.
 */
package app.dlna;

import app.util.ShareCardRenderer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import app.common.EventTracker2;

import app.share.WxShare;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.layer.Layers;
import com.bytedance.playerkit.player.ui.layer.base.dialog.DialogBackgroundDrawable;
import com.bytedance.playerkit.player.ui.layer.base.dialog.DialogLayer;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.LibArticleDetailsEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.params.ShareParams;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.galvafen.library.helper.AppManager;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Systems;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import sdk.PushSdkManager;

import sdk.ShareCallback;

import share.ShareListenerAdapter;

import app.share.ShareBuilder;

public class ShareFullDialogLayer extends DialogLayer {

    /**
     * Inner panel that holds the share buttons; assigned in createDialogView and given the dialog
     * background there.
     */
    public View shareLayout;
    /**
     * Null until show() runs in fullscreen with article details available; when a later show() has
     * no details, the params from the previous show are kept.
     */
    @Nullable
    public ShareParams shareParams;
    /**
     * Held in a field so the very same listener instance can be removed in
     * onUnbindPlaybackController; it forwards each event to the static onDispatchEvent.
     */
    public final Dispatcher.EventListener playbackListener = event -> onDispatchEvent(event);
    /**
     * Supplies article details for share params and for the resume check; once cleared on unbind,
     * show() skips the param rebuild and the result handlers skip both resume and onShareEnd.
     */
    @Nullable
    public ShareHost hostCallback;

    public ShareFullDialogLayer(@Nullable ShareHost hostCallback) {
        this.hostCallback = hostCallback;
    }

    @Override
    public int backPressedPriority() {
        return Layers.BackPriority.MORE_DIALOG_LAYER_BACK_PRIORITY;
    }

    @Override
    public boolean isLayerTypeSpec(VideoLayer layer) {
        // Matches only GestureLayer2 instances for the base DialogLayer's layer-type check.
        return layer instanceof GestureLayer2;
    }

    @Override
    public String tag() {
        return "share_full_dialog";
    }

    @Override
    public View createDialogView(@NonNull ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_full_dialog_layer, parent, false);
        shareLayout = rootView.findViewById(R.id.layout_share);
        // The background goes on the button panel rather than on the root, whose own click
        // listener dismisses the sheet.
        rootView.findViewById(R.id.layout_share)
                .setBackground(new DialogBackgroundDrawable(parent.getContext()));
        rootView.findViewById(R.id.share_wx)
                .setOnClickListener(v -> shareWechat(v));
        rootView.findViewById(R.id.share_pyq)
                .setOnClickListener(v -> shareWechatMoments(v));
        rootView.findViewById(R.id.share_wb)
                .setOnClickListener(v -> shareWeibo(v));
        rootView.findViewById(R.id.share_qq)
                .setOnClickListener(v -> shareQq(v));
        rootView.findViewById(R.id.share_copy_link)
                .setOnClickListener(v -> copyLink(v));
        // A click that lands on the root view dismisses the sheet with animation, just like a
        // completed share.
        rootView.setOnClickListener(v -> onRootClick(v));
        // Once the dismiss animation ends, the CompletionLayer's controller is shown again;
        // nothing happens if the layer has no host or the host has no CompletionLayer.
        setAnimateDismissListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                VideoLayerHost layerHost = layerHost();
                if (layerHost == null) return;
                CompletionLayer completionLayer = layerHost.findLayer(CompletionLayer.class);
                if (completionLayer != null) {
                    completionLayer.showController();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onBindPlaybackController(@NonNull PlaybackController controller) {
        // Paired with the removal in onUnbindPlaybackController so a controller never keeps a
        // listener from a layer it no longer drives.
        controller.addPlaybackListener(playbackListener);
    }

    @Override
    public void onUnbindLayerHost(@NonNull VideoLayerHost layerHost) {
        // Clearing the host means share results that arrive after detachment only show their toast
        // and touch no article or playback state.
        hostCallback = null;
        super.onUnbindLayerHost(layerHost);
    }

    @Override
    public void onVideoViewPlaySceneChanged(int oldScene, int newScene) {
        // Any scene change that does not end in fullscreen closes the sheet; this matches show(),
        // which only refreshes params in fullscreen.
        if (playScene() != FullscreenLayer.PLAY_SCENE_FULLSCREEN) dismiss();
    }

    @Override
    public void onUnbindPlaybackController(@NonNull PlaybackController controller) {
        controller.removePlaybackListener(playbackListener);
    }

    @Override
    public void show() {
        // Params are refreshed only in fullscreen with article details present; otherwise
        // super.show() still runs with whatever shareParams held before, possibly null.
        if (playScene() == FullscreenLayer.PLAY_SCENE_FULLSCREEN && hostCallback != null && hostCallback.getArticleDetails() != null) {
            updateShareParams(hostCallback.getArticleDetails());
        }
        super.show();
    }

    public static void onDispatchEvent(@NonNull Event event) {
        switch (event.code()) {

        }
    }

    private void onRootClick(View v) {
        animateDismiss();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    private void shareWechat(View v) {
        // The install check comes first; the share request, pause and dismiss run only when the
        // app is present, and the result arrives later through createWechatListener.
        if (!PushSdkManager.wxApi.isWXAppInstalled()) {
            ToastHelper.showMessage(AppManager.currentActivity(), "您还未安装微信哦");
        } else {
            EventTracker2.getInstance().onShare("微信", shareParams);
            shareByDefault();
            VideoView videoView = videoView();
            if (videoView != null) videoView.pausePlayback();
            animateDismiss();
        }
    }

    private void shareWechatMoments(View v) {
        if (!PushSdkManager.wxApi.isWXAppInstalled()) {
            ToastHelper.showMessage(AppManager.currentActivity(), "您还未安装微信哦");
            return;
        }

        // Without params the Moments share is skipped silently: the sheet stays open and playback
        // keeps running.
        if (shareParams == null) return;
        EventTracker2.getInstance().onShare("微信朋友圈", shareParams);
        ShareBuilder.wechatMoments(AppManager.currentActivity(), createWechatListener())
                .webpage()
                .setWebpageUrl(shareParams.getShareUrl())
                .setTitle(shareParams.getTitle())
                .setDescription(shareParams.getSubject())
                .setImageUrl(shareParams.getShareImg())
                .send();
        VideoView videoView = videoView();
        if (videoView != null) videoView.pausePlayback();
        animateDismiss();
    }

    private void shareWeibo(View v) {
        Activity activity = AppManager.currentActivity();
        if (!PushSdkManager.getWeiboApi().isWBAppInstalled()) {
            ToastHelper.showMessage(activity, "您还未安装微博哦");
            return;
        }
        EventTracker2.getInstance().onShare("新浪", shareParams);
        // The builder receives the share URL, title, subject and image in that order through the
        // setters named below.
        ShareBuilder.weibo(activity)
                .pause()
                .setLabel(shareParams.getShareUrl())
                .setStyle(shareParams.getTitle())
                .setText(shareParams.getSubject())
                .setColor(shareParams.getShareImg())
                .share();
        VideoView videoView = videoView();
        if (videoView != null) videoView.pausePlayback();
        animateDismiss();
    }

    private void shareQq(View v) {
        // QQ counts as available only when the Tencent instance exists and reports the app
        // installed; either failing shows the not-installed toast.
        Tencent tencent = PushSdkManager.tencent;
        if (tencent != null && tencent.isQQInstalled(AppContext.getInstance())) {
            EventTracker2.getInstance().onShare("QQ", shareParams);
            ShareBuilder.qq(AppManager.currentActivity(), createQqListener())
                    .linkShare()
                    .setTargetUrl(shareParams.getShareUrl())
                    .setTitle(shareParams.getTitle())
                    .setSummary(shareParams.getSubject())
                    .setImageUrl(shareParams.getShareImg())
                    .share();
            VideoView videoView = videoView();
            if (videoView != null) videoView.pausePlayback();
            animateDismiss();
        } else {
            ToastHelper.showMessage(AppManager.currentActivity(), "您还未安装QQ哦");
        }

    }

    private void copyLink(View v) {
        EventTracker2.getInstance().onShare("复制链接", shareParams);
        // Copies the share URL to the clipboard and dismisses without pausing playback, unlike the
        // app-share buttons.
        Systems.copy(AppContext.getContext(), shareParams.getShareUrl());
        ToastHelper.showMessage(AppContext.getContext(), "复制成功");
        animateDismiss();
    }

    public final void shareByDefault() {
        // Prefer a mini-program card when the share params allow it, else share a web page
        boolean isMiniProgramMedia = hasMiniProgramShare();
        if (isMiniProgramMedia) {
            // This branch is asynchronous: ShareCardRenderer produces a card image and then calls
            // shareMiniProgram with its file path, so the send happens after this method returns.
            ShareCardRenderer.render(AppManager.currentActivity(), shareParams, this::shareMiniProgram);
        } else {
            ShareBuilder.wechat(AppManager.currentActivity(), createWechatListener())
                    .webpage()
                    .setWebpageUrl(shareParams.getShareUrl())
                    .setTitle(shareParams.getTitle())
                    .setDescription(shareParams.getSubject())
                    .setImageUrl(shareParams.getShareImg())
                    .send();
        }
    }

    /**
     * Callback target for ShareCardRenderer; sends a mini-program share carrying the share URL,
     * user name, path and type from shareParams, then picks the image source below.
     */
    private void shareMiniProgram(String filePath) {
        WxShare.WxMediaBuilder wxMediaBuilder = ShareBuilder.wechat(AppManager.currentActivity(), createWechatListener())
                .miniProgram()
                .setWebpageUrl(shareParams.getShareUrl())
                .setUserName(shareParams.getMiniProgramUserName())
                .setPath(shareParams.getMiniProgramPath())
                .setMiniprogramType(shareParams.getMiniProgramType())
                .setTitle(shareParams.getTitle())
                .setDescription(shareParams.getSubject());
        // Use the locally rendered card image when one was produced
        if (!TextUtils.isEmpty(filePath)) {
            wxMediaBuilder.setImagePath(filePath);
        } else {
            wxMediaBuilder.setImageUrl(shareParams.getShareImg());
        }
        wxMediaBuilder.send();
    }

    public WbShareCallback createWeiboListener() {
        // Maps each Weibo SDK outcome onto the shared result handlers with the CHANNEL_SINA value.
        return new WbShareCallback() {
            @Override
            public void onCancel() {
                onShareCancel("sina");
            }

            @Override
            public void onComplete() {
                onShareSuccess("sina");
            }

            @Override
            public void onError(com.sina.weibo.sdk.common.UiError e) {
                onShareError("sina");
            }
        };
    }

    /**
     * Channel keys passed to the result handlers; onShareSuccess forwards them to
     * EventTracker2.onShareChannelSuccess.
     */
    public static final String CHANNEL_QQ = "qq";
    public static final String CHANNEL_WECHAT = "wechat";
    public static final String CHANNEL_WECHAT_CIRCLE = "wechat_circle";
    public static final String CHANNEL_SINA = "sina";

    @StringDef(value = {CHANNEL_WECHAT, CHANNEL_QQ, CHANNEL_SINA, CHANNEL_WECHAT_CIRCLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareChannel {
    }


    public void onShareError(@ShareChannel String channel) {
        ToastHelper.showMessage(AppContext.getInstance(), "分享失败");
        // Without a host or article details only the toast shows; playback is not resumed and
        // onShareEnd is not called.
        if (hostCallback != null && hostCallback.getArticleDetails() != null) {
            LibArticleDetailsEntity info = hostCallback.getArticleDetails();
            // Resume playback unless this article is the one already connected
            if (!AppContext.connected || !TextUtils.equals(info.getLibraryId(), AppContext.prevServiceId)
                    || !TextUtils.equals(info.getLibraryArticleId(), AppContext.prevServiceType)) {
                // Example: with AppContext.connected true, getLibraryId() equal to prevServiceId
                // and getLibraryArticleId() equal to prevServiceType, every negated test is false
                // and playback stays paused; if any one of them differs, playback resumes.
                VideoView videoView = videoView();
                if (videoView != null) videoView.startPlayback();
            }
            onShareEnd();
        }
    }

    /**
     * Same resume rule and onShareEnd call as onShareError, but the channel is first reported to
     * EventTracker2 and a success toast is shown.
     */
    public void onShareSuccess(@ShareChannel String channel) {
        EventTracker2.getInstance().onShareChannelSuccess(channel);
        ToastHelper.showMessage(AppContext.getInstance(), "分享成功");
        if (hostCallback != null && hostCallback.getArticleDetails() != null) {
            LibArticleDetailsEntity info = hostCallback.getArticleDetails();
            // Resume playback unless this article is the one already connected
            if (!AppContext.connected || !TextUtils.equals(info.getLibraryId(), AppContext.prevServiceId)
                    || !TextUtils.equals(info.getLibraryArticleId(), AppContext.prevServiceType)) {
                VideoView videoView = videoView();
                if (videoView != null) videoView.startPlayback();
            }
            onShareEnd();
        }
    }

    /**
     * Empty hook, reached from the three result handlers only when article details were available,
     * after the resume decision.
     */
    public void onShareEnd() {
    }

    /**
     * Follows the same resume rule as onShareError, differing only in the toast text.
     */
    public void onShareCancel(@ShareChannel String channel) {
        ToastHelper.showMessage(AppContext.getInstance(), "取消分享");
        if (hostCallback != null && hostCallback.getArticleDetails() != null) {
            LibArticleDetailsEntity info = hostCallback.getArticleDetails();
            // Resume playback unless this article is the one already connected
            if (!AppContext.connected || !TextUtils.equals(info.getLibraryId(), AppContext.prevServiceId)
                    || !TextUtils.equals(info.getLibraryArticleId(), AppContext.prevServiceType)) {
                VideoView videoView = videoView();
                if (videoView != null) videoView.startPlayback();
            }
            onShareEnd();
        }
    }

    @NonNull
    public ShareCallback createWechatListener() {
        return new ShareListenerAdapter() {
            @Override
            public void onSuccess() {
                ShareFullDialogLayer.this.onShareSuccess(CHANNEL_WECHAT);
            }

            @Override
            public void onFailure() {
                ShareFullDialogLayer.this.onShareError(CHANNEL_WECHAT);
            }

            @Override
            public void onCancel() {
                ShareFullDialogLayer.this.onShareCancel(CHANNEL_WECHAT);
            }

            @Override
            public void onStart() {

            }
        };
    }

    @NonNull
    public IUiListener createQqListener() {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                ShareFullDialogLayer.this.onShareSuccess(CHANNEL_QQ);
            }

            @Override
            public void onError(UiError uiError) {
                ShareFullDialogLayer.this.onShareError(CHANNEL_QQ);
            }

            @Override
            public void onCancel() {
                ShareFullDialogLayer.this.onShareCancel(CHANNEL_QQ);
            }

            @Override
            public void onWarning(int i) {

            }
        };
    }

    /**
     * False whenever shareParams is null; otherwise the answer comes from
     * ShareParams.canShareMiniProgram.
     */
    public final boolean hasMiniProgramShare() {
        return shareParams != null && shareParams.canShareMiniProgram();
    }

    /**
     * A null or empty author yields the library name alone; an author "A" yields "A · " followed
     * by the library name.
     */
    @NonNull
    public final String buildDisplayName(String author) {
        return TextUtils.isEmpty(author)
                ? "学者数字图书馆"
                : author + " · " + "学者数字图书馆";
    }

    @NonNull
    public ShareParams buildShareParams(@NonNull LibArticleDetailsEntity detailsEntity) {
        String duration;
        duration = detailsEntity.getDurationStr();
        return new ShareParams()
                .setShareImg(detailsEntity.getShareSmallImage())
                .setComefrom("分享图书馆")
                .setMediaType(detailsEntity.getMediaTypeStr())
                .setMediaTypeEn(detailsEntity.getMediaTypeStr())
                .setLibraryArticleId(detailsEntity.getLibraryArticleId())
                .setLibraryId(detailsEntity.getLibraryId())
                .setLibraryChapterTitle(detailsEntity.getLibraryChapterTitle())
                .setLibraryDisplayName(buildDisplayName(detailsEntity.getAuthor()))
                .setPartTitle(detailsEntity.getTitle())
                .setShareUrl(detailsEntity.getShareUrl())
                .setMiniProgramPath(detailsEntity.getMiniProgramPath())
                .setTitle(detailsEntity.getTitle())
                .setSubject(detailsEntity.getShareSubtitle())
                .setSubtitle(detailsEntity.getSubTitle())
                .setSource("Library")
                .setShareImg(detailsEntity.getShareSmallImage())
                .setAuthor(detailsEntity.getAuthor())
                .setDuration(duration)
                .setCommentCount(detailsEntity.getCommentCount())
                .setBackgroundImg(detailsEntity.getShareSmallImage())
                .setBookName(detailsEntity.getTitle())
                .setCardProfile(detailsEntity.getPosterShareDesc())
                .setMiniProgramCardType("lib_article");
    }

    /**
     * Null details leave the current shareParams untouched rather than clearing them.
     */
    public void updateShareParams(@Nullable LibArticleDetailsEntity detailsEntity) {
        if (detailsEntity != null) {
            shareParams = buildShareParams(detailsEntity);
        }
    }

    /**
     * Implemented by the screen hosting the player; this layer calls only getArticleDetails, and
     * it calls it again in show() and in each result handler rather than caching the result.
     */
    public interface ShareHost {
        LibArticleDetailsEntity getArticleDetails();

        void onPartSelected(@Nullable PartEntity part, int position);
    }
}
