/*
 * A share panel that sits over a full-screen video player and offers WeChat chat, WeChat Moments,
 * Weibo, QQ and copy-link targets. When shown in the full-screen scene, it builds a ShareParams
 * snapshot from the host's reader detail. Each button handler reads that snapshot, records a share
 * event, sends through ShareBuilder, pauses the video and dismisses the panel with animation.
 * WeChat and QQ outcomes return through listeners into onShareSuccess, onShareCancel or
 * onShareFailure. These show a toast and restart playback unless AppContext reports a connection
 * whose stored ids match the current part.
 */
package app.dlna;

import app.util.DateTimeUtils;
import app.util.ShareCardRenderer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.common.ArticleChargeUtils;
import app.common.EventTracker2;
import app.common.NumberParser;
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
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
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
import java.util.List;

import sdk.PushSdkManager;
import sdk.ShareCallback;
import share.ShareListenerAdapter;

import app.share.ShareBuilder;

/**
 * The dialog layer whose state is the host reference and the shareParams snapshot; handlers assume
 * show() has already filled shareParams.
 */
public class ShareDialogLayer extends DialogLayer {

    /**
     * Supplies the current part and reader detail; it is cleared in onUnbindLayerHost, so outcome
     * callbacks that arrive later return before touching playback.
     */
    public ShareHost host;
    /**
     * The panel view inside the inflated root; it is the view given the dialog background
     * drawable.
     */
    public View   shareLayout;

    public ShareDialogLayer(ShareHost host){
        this.host = host;
    }

    /**
     * Kept as a single final instance so the very object added in onBindPlaybackController is the
     * one passed to removePlaybackListener on unbind.
     */
    public final Dispatcher.EventListener playbackListener = event -> handleEvent(event);

    public static void handleEvent(Event event) {
        switch (event.code()) {
        }
    }

    @Override
    public int backPressedPriority() {
        return Layers.BackPriority.MORE_DIALOG_LAYER_BACK_PRIORITY;
    }

    @Override
    public String tag() {
        return "share_full_dialog";
    }

    @Override
    public View createDialogView(@NonNull ViewGroup container) {
        // Inflated with attachToRoot false; the view is returned to DialogLayer instead of being
        // added to the container here.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.share_full_dialog_layer, container, false);
        shareLayout = view.findViewById(R.id.layout_share);
        view.findViewById(R.id.layout_share).setBackground(new DialogBackgroundDrawable(container.getContext()));

        // Each target button goes to its own handler; the root click listener below dismisses the
        // panel on a tap that reaches the root view.
        view.findViewById(R.id.share_wx).setOnClickListener(v -> shareWechat(v));
        view.findViewById(R.id.share_pyq).setOnClickListener(v -> shareWechatMoments(v));
        view.findViewById(R.id.share_wb).setOnClickListener(v -> shareWeibo(v));
        view.findViewById(R.id.share_qq).setOnClickListener(v -> shareQq(v));
        view.findViewById(R.id.share_copy_link).setOnClickListener(v -> copyLink(v));
        view.setOnClickListener(v -> onRootClick(v));

        // When the dismiss animation finishes, the CompletionLayer's controller is shown again;
        // layerHost() can be null if the layer was detached during the animation, hence the early
        // return.
        setAnimateDismissListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                VideoLayerHost layerHost = layerHost();
                if (layerHost == null) {
                    return;
                }
                CompletionLayer completionLayer = layerHost.findLayer(CompletionLayer.class);
                if (completionLayer != null) {
                    completionLayer.showController();
                }
            }
        });
        return view;
    }

    /**
     * Platform keys passed to the outcome methods and, on success, to
     * EventTracker2.onShareChannelSuccess.
     */
    public static final String WECHAT_PLATFORM        = "wechat";
    public static final String SINA_PLATFORM          = "sina";
    public static final String QQ_PLATFORM            = "qq";
    public static final String WECHAT_CIRCLE_PLATFORM = "wechat_circle";

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareSourceTag {

    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public boolean isLayerTypeSpec(VideoLayer layer) {
        return  layer instanceof CompletionLayer;
    }

    /**
     * Null until updateShareParams runs with non-null data; every share handler and
     * isMiniProgramShare read it.
     */
    public ShareParams shareParams;

    /**
     * Takes part fields only from index 0 of getPartEntities(), so the list needs at least one
     * entry. The media duration string is parsed as seconds and multiplied by 1000 before
     * formatting, e.g. "90" becomes 90000 ms. The comment count is turned into text by string
     * concatenation. setShowGive comes from ArticleChargeUtils using that part, the purchase flag
     * and the VIP type.
     */
    public ShareParams buildShareParams(ReaderDetailEntity data){
      return  new ShareParams()
                .setShareImg(data.getBackgroundImg())
                .setSource("PlayerShare")
                .setComefrom("全屏视频-锁定")
                .setMediaType(data.getMediaTypeEn())
                .setContentId(data.getContentId())
                .setPartId(data.getPartEntities().get(0).getPartId())
                .setPartId(data.getPartEntities().get(0).getArticleId())
                .setPartTitle(data.getPartEntities().get(0).getTitle())
                .setShareUrl(data.getPartEntities().get(0).getShareUrl())
                .setMiniProgramPath(data.getPartEntities().get(0).getMiniProgramPath())
                .setTitle(data.getPartEntities().get(0).getTitle())
                .setSubject(data.getPartEntities().get(0).getShareDesc())
                .setDuration(DateTimeUtils.formatDuration(NumberParser.parseInt(data.getPartEntities().get(0).getMediaDuration())*1000))
                .setAuthor(data.getAuthor())
                .setCommentCount(""+data.getPartEntities().get(0).getCommentCount())
                .setBackgroundImg(data.getSmallBackgroundImg())
                .setBookName(data.getTitle())
                .setAuthor(data.getAuthor())
                .setCardProfile(data.getPartEntities().get(0).getCardDesc())
                .setAuthorProfile(data.getTextDesc())
                .setAvatar(data.getAvatar())
                .setShowGive(ArticleChargeUtils.isShareFreePart(data.getPartEntities().get(0),data.getIsPurchased(),data.getVipType()))
                .setShareFreeCount(data.getPartEntities().get(0).getShareFreeCount())
                .setContentId(data.getContentId());

    }

    private void onRootClick(View v) {
        animateDismiss();
    }

    /**
     * Returns false when no snapshot exists; otherwise the answer comes from
     * ShareParams.canShareMiniProgram.
     */
    public final boolean isMiniProgramShare() {
        return shareParams != null && shareParams.canShareMiniProgram();
    }

    /**
     * For a mini program, a card image is rendered first and the send happens in the render
     * callback, so the return stops a second webpage share. Otherwise a WeChat webpage message is
     * sent with the snapshot's URL, title, subject and image.
     */
    public final void share(){
        if (isMiniProgramShare()) {
            ShareCardRenderer.render(AppManager.currentActivity(), shareParams, imagePath -> shareMiniProgram(imagePath));
            return;
        }
        ShareBuilder.wechat(AppManager.currentActivity(), createWechatListener())
                .webpage()
                .setWebpageUrl(shareParams.getShareUrl())
                .setTitle(shareParams.getTitle())
                .setDescription(shareParams.getSubject())
                .setImageUrl(shareParams.getShareImg())
                .send();
    }
    /**
     * Sends the mini program message built from the snapshot. A null or empty cardPath, as checked
     * by TextUtils.isEmpty, falls back to the remote share image URL.
     */
    private void shareMiniProgram(String cardPath) {
        WxShare.WxMediaBuilder builder = ShareBuilder.wechat(AppManager.currentActivity(), createWechatListener())
                .miniProgram()
                .setWebpageUrl(shareParams.getShareUrl())
                .setUserName(shareParams.getMiniProgramUserName())
                .setPath(shareParams.getMiniProgramPath())
                .setMiniprogramType(shareParams.getMiniProgramType())
                .setTitle(shareParams.getTitle())
                .setDescription(shareParams.getSubject());
        if (!TextUtils.isEmpty(cardPath)) {
            builder.setImagePath(cardPath);
        } else {
            builder.setImageUrl(shareParams.getShareImg());
        }
        builder.send();
    }
    // 分享到微信
    private void shareWechat(View view) {
        // The install check comes first, so no event is tracked and the panel stays open when
        // WeChat is missing.
        if(!PushSdkManager.wxApi.isWXAppInstalled()){
            ToastHelper.showMessage(AppManager.currentActivity(),"您还未安装微信哦");
            return;
        }
        // Order is tracking, then the send, then the pause, then the animated dismiss. The pause
        // pairs with the startPlayback done by the outcome methods.
        EventTracker2.getInstance().onShare("微信", shareParams);
        share();
        VideoView videoView = videoView();
        if (videoView != null) {
            videoView.pausePlayback();
        }
        animateDismiss();
    }

    /**
     * Always sends a webpage message; unlike share(), there is no mini program branch. Outcomes go
     * through the same WeChat listener, so they are reported under WECHAT_PLATFORM.
     */
    private void shareWechatMoments(View view) {
        if(!PushSdkManager.wxApi.isWXAppInstalled()){
            ToastHelper.showMessage(AppManager.currentActivity(),"您还未安装微信哦");
            return;
        }
        EventTracker2.getInstance().onShare("微信朋友圈", shareParams);
        ShareBuilder.wechatMoments(AppManager.currentActivity(), createWechatListener())
                .webpage()
                .setWebpageUrl(shareParams.getShareUrl())
                .setTitle(shareParams.getTitle())
                .setDescription(shareParams.getSubject())
                .setImageUrl(shareParams.getShareImg())
                .send();
        VideoView videoView = videoView();
        if (videoView != null) {
            videoView.pausePlayback();
        }
        animateDismiss();
    }

    private void shareWeibo(View view) {
        // A single activity lookup serves both the toast and the Weibo builder.
        Activity activity =  AppManager.currentActivity();
        if(!PushSdkManager.getWeiboApi().isWBAppInstalled()){
            ToastHelper.showMessage(activity,"您还未安装微博哦");
            return;
        }
        EventTracker2.getInstance().onShare("新浪", shareParams);
        // No callback is handed to this builder, so this path does not reach the outcome methods
        // through a listener created here.
        ShareBuilder.weibo(activity)
                .pause()
                .setLabel(shareParams.getShareUrl())
                .setStyle(shareParams.getTitle())
                .setText(shareParams.getSubject())
                .setColor(shareParams.getShareImg())
                .share();
        VideoView videoView = videoView();
        if (videoView != null) {
            videoView.pausePlayback();
        }
        animateDismiss();
    }

    private void shareQq(View view) {
        // The QQ client handle may be null, which is treated the same as QQ not being installed.
        // Tracking, sending, pausing and dismissing happen only in the else branch.
        Tencent tencent = PushSdkManager.tencent;
        if (tencent== null || !tencent.isQQInstalled(AppContext.getInstance())) {
            ToastHelper.showMessage(AppManager.currentActivity(),"您还未安装QQ哦");
        }else {
            EventTracker2.getInstance().onShare("QQ", shareParams);
            ShareBuilder.qq(AppManager.currentActivity(), createQqListener())
                    .linkShare()
                    .setTargetUrl(shareParams.getShareUrl())
                    .setTitle(shareParams.getTitle())
                    .setSummary(shareParams.getSubject())
                    .setImageUrl(shareParams.getShareImg())
                    .share();
            VideoView videoView = videoView();
            if (videoView != null) {
                videoView.pausePlayback();
            }
            animateDismiss();
        }
    }

    /**
     * No install check and no pause; it copies the share URL to the clipboard through the
     * application context, confirms with a toast and dismisses.
     */
    private void copyLink(View view) {
        EventTracker2.getInstance().onShare("复制链接", shareParams);
        Systems.copy(AppContext.getApp(), shareParams.getShareUrl());
        ToastHelper.showMessage(AppContext.getApp(), "复制成功");
        animateDismiss();
    }

    /**
     * The start event is ignored. Failure, cancel and success each map to the matching outcome
     * method with WECHAT_PLATFORM, for both chat and Moments shares.
     */
    public ShareCallback createWechatListener(){
        return new ShareListenerAdapter() {
            @Override
            public void onStart() { }

            @Override
            public void onFailure() {
                onShareFailure(WECHAT_PLATFORM);
            }
            @Override
            public void onCancel() {
                onShareCancel(WECHAT_PLATFORM);
            }

            @Override
            public void onSuccess() {
                onShareSuccess(WECHAT_PLATFORM);
            }
        };
    }

    /**
     * Warnings are ignored. onComplete counts as success whatever object QQ returns, and errors
     * and cancels map to their outcome methods.
     */
    public IUiListener createQqListener(){
        return new IUiListener() {
            @Override
            public void onWarning(int warning) {

            }

            @Override
            public void onComplete(Object o) {
                onShareSuccess(QQ_PLATFORM);
            }

            @Override
            public void onError(UiError uiError) {
                onShareFailure(QQ_PLATFORM);
            }

            @Override
            public void onCancel() {
                onShareCancel(QQ_PLATFORM);
            }
        };
    }

    /**
     * Maps Weibo completion, cancel and error to the outcome methods with SINA_PLATFORM.
     */
    public WbShareCallback createWeiboCallback(){
        return new WbShareCallback() {
            @Override
            public void onComplete() {
                onShareSuccess(SINA_PLATFORM);
            }

            @Override
            public void onCancel() {
                onShareCancel(SINA_PLATFORM);
            }

            @Override
            public void onError(com.sina.weibo.sdk.common.UiError uiError) {
                onShareFailure(SINA_PLATFORM);
            }
        };
    }


    /**
     * Empty here. Each outcome method calls it last, and only when the host and its current part
     * are present.
     */
    public void onShareFinished() { }

    /**
     * Only success is recorded per channel. Playback restarts unless all three hold:
     * AppContext.connected is true, the part's content id equals prevServiceId, and its article id
     * equals prevServiceType. For example, connected with ids "A"/"B" against stored "A"/"B" keeps
     * the video paused, while any mismatch or a false connected flag restarts it. TextUtils.equals
     * treats two nulls as equal.
     */
    public void onShareSuccess(String platform) {
        EventTracker2.getInstance().onShareChannelSuccess(platform);
        ToastHelper.showMessage(AppContext.getInstance(),"分享成功");
        if(host == null || host.getCurrentPart() == null){
            return;
        }
        PartEntity part = host.getCurrentPart();
        if(!(AppContext.connected && TextUtils.equals(part.getContentId(),AppContext.prevServiceId)&& TextUtils.equals(part.getArticleId(),AppContext.prevServiceType))){
            VideoView videoView = videoView();
            if (videoView != null) {
                videoView.startPlayback();
            }
        }
        onShareFinished();
    }

    /**
     * Same restart rule as onShareSuccess, with a cancel toast and no channel tracking.
     */
    public void onShareCancel(String platform) {
        ToastHelper.showMessage(AppContext.getInstance(),"取消分享");
        if(host == null || host.getCurrentPart() == null){
            return;
        }
        PartEntity part = host.getCurrentPart();
        if(!(AppContext.connected && TextUtils.equals(part.getContentId(),AppContext.prevServiceId)&& TextUtils.equals(part.getArticleId(),AppContext.prevServiceType))){
            VideoView videoView = videoView();
            if (videoView != null) {
                videoView.startPlayback();
            }
        }
        onShareFinished();
    }

    /**
     * Same restart rule as onShareSuccess, with a failure toast and no channel tracking.
     */
    public void onShareFailure(String platform) {
        ToastHelper.showMessage(AppContext.getInstance(),"分享失败");
        if(host == null || host.getCurrentPart() == null){
            return;
        }
        PartEntity part = host.getCurrentPart();
        if(!(AppContext.connected && TextUtils.equals(part.getContentId(),AppContext.prevServiceId)&& TextUtils.equals(part.getArticleId(),AppContext.prevServiceType))){
            VideoView videoView = videoView();
            if (videoView != null) {
                videoView.startPlayback();
            }
        }
        onShareFinished();
    }

    @Override
    public void onBindPlaybackController(@NonNull PlaybackController playbackController) {
        // Paired with the removal on unbind so the listener is attached only while a controller is
        // bound.
        playbackController.addPlaybackListener(playbackListener);
    }

    @Override
    public void onUnbindPlaybackController(@NonNull PlaybackController playbackController) {
        playbackController.removePlaybackListener(playbackListener);
    }

    @Override
    public void onUnbindLayerHost(@NonNull VideoLayerHost host) {
        // The host is cleared before the base class unbinds, so share callbacks arriving
        // afterwards skip the resume logic.
        this.host = null;
        super.onUnbindLayerHost(host);
    }

    @Override
    public void onVideoViewPlaySceneChanged(int oldPlayScene, int playScene) {
        // Reads the current playScene() rather than the parameters, and dismisses whenever the
        // player is no longer full screen.
        if (playScene() != FullscreenLayer.PLAY_SCENE_FULLSCREEN) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // The snapshot is rebuilt only in full screen with a host that has reader detail. In any
        // other case the previous shareParams, possibly null, is kept. The rebuild happens before
        // super.show(), so the buttons see fresh data.
        if(playScene() == FullscreenLayer.PLAY_SCENE_FULLSCREEN  && host != null && host.getReaderDetail() != null){
            updateShareParams(host.getReaderDetail());
        }
        super.show();
    }

    /**
     * The host contract; this layer calls only getCurrentPart and getReaderDetail.
     */
    public interface  ShareHost {
        PartEntity getCurrentPart();
        ReaderDetailEntity getReaderDetail();
        String getSource();
        String getComeFrom();
        List<PartEntity> getPartEntities();
        void updatePart(PartEntity part, int result);
    }

    public void updateShareParams(ReaderDetailEntity data){
        // Null data leaves the existing snapshot unchanged instead of clearing it.
        if(data!= null){
            shareParams = buildShareParams(data);
        }
    }


}
