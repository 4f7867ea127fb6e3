/*
 * Video layer that inflates an overlay with open-watch, cast, share, more and back buttons, and
 * uses playback events to decide which sibling layers to show or hide. Click listeners come from
 * the constructor and chained setters and are attached only when createView inflates the view, so
 * they must be set before that. The inner playbackListener stores track info from event 3012 and
 * uses it on the next 2003 event. On that event it reads the article from articleSupplier and
 * either shows the DLNA layer when AppContext's stored session matches the article, or offers the
 * Wi-Fi tips layer on a non-Wi-Fi connection. onUnbindLayerHost detaches every listener and drops
 * the supplier.
 */
package app.dlna;

import app.util.NetworkUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.event.InfoTrackInfoReady;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.source.Quality;
import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.LibArticleDetailsEntity;

import io.galvafen.library.Config;

import java.util.List;

/**
 *
 * 资源库提示层（开通观看、投屏、分享、更多）
 *
 */
public class MoreDialogLayer extends VideoLayer {

    /**
     * Assigned in createView and null until the view is inflated, which is why onUnbindLayerHost
     * null-checks each one.
     */
    public TextView openWatchView;
    public View castView;
    public View shareView;
    public View moreView;
    /**
     * Read once in createView; changing a listener after inflation does not rewire views that
     * already exist.
     */
    public View.OnClickListener openWatchListener;
    public View.OnClickListener castListener;
    public View.OnClickListener shareListener;
    public View.OnClickListener moreListener;
    /**
     * Refreshed from articleSupplier on each 2003 event; if no supplier is set, the last article
     * is kept.
     */
    public LibArticleDetailsEntity article;
    public ArticleSupplier articleSupplier;

    /**
     * Only the open-watch listener is required up front; the others arrive through setters that
     * return this for chaining.
     */
    public MoreDialogLayer(View.OnClickListener openWatchListener) {
        this.openWatchListener = openWatchListener;
    }

    @Override
    public boolean isLayerTypeSpec(VideoLayer videoLayer) {
        return videoLayer instanceof GestureLayer2;
    }

    public MoreDialogLayer setCastListener(View.OnClickListener castListener) {
        this.castListener = castListener;
        return this;
    }

    public MoreDialogLayer setShareListener(View.OnClickListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    public MoreDialogLayer setMoreListener(View.OnClickListener moreListener) {
        this.moreListener = moreListener;
        return this;
    }

    @Override
    public void onVideoViewPlaySceneChanged(int playScene, int prevPlayScene) {
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        // Inflated with attachToRoot false, so the layer host decides where the returned view is
        // added.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_tips_layer, parent, false);
        openWatchView = view.findViewById(R.id.tv_btn_open_watch);
        View mBack = view.findViewById(com.elrelor.android.R.id.back);
        castView = view.findViewById(R.id.cast);
        shareView = view.findViewById(R.id.share);
        moreView = view.findViewById(R.id.more);
        openWatchView.setOnClickListener(openWatchListener);
        castView.setOnClickListener(castListener);
        shareView.setOnClickListener(shareListener);
        moreView.setOnClickListener(moreListener);
        view.setOnClickListener(v -> {
            // Empty click for intercept click
        });
        mBack.setOnClickListener(this::onBackClicked);

        return view;
    }

    /**
     * In fullscreen with a FullscreenLayer registered under "fullscreen", the host handles back;
     * outside fullscreen the activity does; in fullscreen without that layer the click does
     * nothing.
     */
    private void onBackClicked(View view) {
        VideoLayerHost host = layerHost();
        // 5: fullscreen play scene
        if (host != null && host.findLayer("fullscreen") instanceof FullscreenLayer && playScene() == FullscreenLayer.PLAY_SCENE_FULLSCREEN) {
            host.onBackPressed();
            return;
        }

        Activity act = activity();
        if (playScene() != FullscreenLayer.PLAY_SCENE_FULLSCREEN && act != null) {
            act.onBackPressed();
        }
    }

    @Override
    public void onUnbindLayerHost(@NonNull VideoLayerHost videoLayerHost) {
        // Listeners are cleared on the views before the fields are nulled, so the views stop
        // calling callbacks tied to a host that is gone.
        if (openWatchView != null) openWatchView.setOnClickListener(null);
        if (castView != null) castView.setOnClickListener(null);
        if (shareView != null) shareView.setOnClickListener(null);
        if (moreView != null) moreView.setOnClickListener(null);
        openWatchListener = null;
        castListener = null;
        shareListener = null;
        moreListener = null;
        articleSupplier = null;
        super.onUnbindLayerHost(videoLayerHost);
    }

    @Override
    public void show() {
        super.show();
    }

    public MoreDialogLayer setArticleSupplier(ArticleSupplier articleSupplier) {
        this.articleSupplier = articleSupplier;
        return this;
    }

    @Override
    public void onBindPlaybackController(@NonNull PlaybackController playbackController) {
        // Events reach playbackListener only between bind and unbind of a controller, because the
        // same listener instance is added here and removed below.
        playbackController.addPlaybackListener(playbackListener);
    }

    @Override
    public void onUnbindPlaybackController(@NonNull PlaybackController playbackController) {
        playbackController.removePlaybackListener(playbackListener);
    }

    /**
     * State is kept across events: track info from 3012 waits in these fields until the next 2003
     * event consumes and resets it.
     */
    public final Dispatcher.EventListener playbackListener = new Dispatcher.EventListener() {
        // -1000: no track info received yet
        public int selectedTrackType = -1000;
        public List<Track> availableTracks;

        @Override
        public void onEvent(Event event) {
            switch (event.code()) {
                case 2003:
                    handleOnPlay();
                    break;
                case 2006:
                case 2008: {
                    // The braces scope these locals, because case 2002 below declares its own
                    // layerHost and dlnaLayer in the same switch.
                    VideoLayerHost layerHost = layerHost();
                    if (layerHost != null) {
                        WifiTipsLayer wifiTipsLayer = layerHost.findLayer(WifiTipsLayer.class);
                        DlnaLayer2 dlnaLayer = layerHost.findLayer(DlnaLayer2.class);
                        // Looked up by class, so this dismisses whichever MoreDialogLayer the host
                        // returns, typically this one.
                        MoreDialogLayer moreDialogLayer = layerHost.findLayer(MoreDialogLayer.class);
                        if (wifiTipsLayer != null) {
                            wifiTipsLayer.dismiss();
                        }
                        if (dlnaLayer != null) {
                            dlnaLayer.dismiss();
                        }
                        if (moreDialogLayer != null) {
                            moreDialogLayer.dismiss();
                        }
                    }
                    break;
                }

                case 2002:
                    VideoLayerHost layerHost = layerHost();
                    if (layerHost != null) {
                        DlnaLayer2 dlnaLayer = layerHost.findLayer(DlnaLayer2.class);
                        if (dlnaLayer != null) {
                            dlnaLayer.dismiss();
                        }
                    }
                    break;

                case 3012:
                    handleTrackInfoReady(event.cast(InfoTrackInfoReady.class));
                    break;

                default:
                    break;
            }
        }

        private void handleOnPlay() {
            // Pulling the article at play time lets the supplier return whatever is current when
            // playback starts.
            if (articleSupplier != null) {
                article = articleSupplier.getArticle();
            }

            if (article != null) {
                article.getIsLock();
            }
            VideoLayerHost layerHost = layerHost();
            WifiTipsLayer wifiTipsLayer = null;
            DlnaLayer2 dlnaLayer = null;
            if (layerHost != null) {
                wifiTipsLayer = layerHost.findLayer(WifiTipsLayer.class);
                dlnaLayer = layerHost.findLayer(DlnaLayer2.class);
            }
            // TextUtils.equals treats two nulls as equal, but the isEmpty checks and article !=
            // null rule that case out for the stored id and type; all seven conditions must hold
            // to show the DLNA layer.
            if (!TextUtils.isEmpty(AppContext.prevServiceId) &&
                    !TextUtils.isEmpty(AppContext.prevServiceType) &&
                    AppContext.connected &&
                    article != null &&
                    TextUtils.equals(article.getLibraryId(), AppContext.prevServiceId) &&
                    TextUtils.equals(article.getLibraryArticleId(), AppContext.prevServiceType) &&
                    dlnaLayer != null && TextUtils.equals("1", AppContext.prevServiceName)) {
                dismissOtherLayers();
                dlnaLayer.show();
            } else {
                if (NetworkUtils.isNetworkConnected() && NetworkUtils.isNetworkAvailable() && !NetworkUtils.isWifiConnected(AppContext.getApp())) {
                    // Early return skips the reset below; that is harmless because
                    // selectedTrackType is only ever 1 or -1000, and availableTracks is set only
                    // together with 1.
                    if (selectedTrackType != 1) return;

                    if (availableTracks != null && !availableTracks.isEmpty()) {
                        // With the fallback 0 there is no preferred quality, so defaultTrack stays
                        // null and the Wi-Fi tip is not shown.
                        int defaultQuality = Config.getInt("default_video_quality_new", 0);
                        int lowestQuality = defaultQuality;
                        Track defaultTrack = null;
                        Track lowestTrack = null;
                        for (Track track : availableTracks) {
                            Quality quality = track.getQuality();
                            if (quality != null) {
                                // The lowest value is seeded with defaultQuality, or with the
                                // first track's resolution when that is 0. Example: default 720,
                                // tracks 1080, 480, 720 gives lowestTrack 480 and defaultTrack
                                // 720; a track equal to the seed never becomes lowestTrack.
                                if (lowestQuality == 0) {
                                    lowestQuality = quality.getQualityRes();
                                    lowestTrack = track;
                                } else if (quality.getQualityRes() < lowestQuality) {
                                    lowestQuality = quality.getQualityRes();
                                    lowestTrack = track;
                                }
                                if (defaultQuality != 0 && quality.getQualityRes() == defaultQuality) {
                                    defaultTrack = track;
                                }
                            }
                        }
                        // All four must hold: both tracks found, the Wi-Fi layer present, and its
                        // auto-continue flag on; otherwise nothing is shown.
                        if (defaultTrack != null && lowestTrack != null && wifiTipsLayer != null && wifiTipsLayer.isAutoContinue()) {
                            wifiTipsLayer.setGoonTrack(defaultTrack);
                            wifiTipsLayer.setSaveTrack(lowestTrack);
                            dismissOtherLayers();
                            wifiTipsLayer.show();
                        }
                    }
                } else {
                    // Reached when the network check fails, which includes being on Wi-Fi.
                    if (dlnaLayer != null) dlnaLayer.dismiss();
                }
            }
            // Reset so that one track-info event is used for at most one play event.
            selectedTrackType = -1000;
            availableTracks = null;
        }

        private void handleTrackInfoReady(InfoTrackInfoReady dataSourceInfoReady) {
            int trackType = dataSourceInfoReady.trackType;
            // Other track types are ignored and leave previously stored info untouched.
            if (trackType != 1) return;
            this.selectedTrackType = trackType;
            this.availableTracks = dataSourceInfoReady.tracks;
        };
    };

    /**
     * Walks the host's layers by index and hides all but this layer and GestureLayer2, using the
     * animated dismiss for AnimateLayer and a plain dismiss otherwise; does nothing when unbound.
     */
    public final void dismissOtherLayers() {
        VideoLayerHost layerHost = layerHost();
        if (layerHost == null) return;
        int layerCount = layerHost.layerSize();
        for (int i = 0; i < layerCount; i++) {
            VideoLayer layer = layerHost.findLayer(i);
            if (layer instanceof MoreDialogLayer) continue;
            if (layer instanceof GestureLayer2) continue;
            if (layer instanceof AnimateLayer) {
                ((AnimateLayer) layer).animateDismiss();
                continue;
            }
            if (layer != null) layer.dismiss();
        }
    }

    /**
     * Lets the owner hand over the current article lazily, at the moment playback starts.
     */
    public interface ArticleSupplier {
        LibArticleDetailsEntity getArticle();
    }

    @Override
    public String tag() {
        return "more_dialog";
    }
}
