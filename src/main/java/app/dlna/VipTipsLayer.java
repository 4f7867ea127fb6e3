/*
 * Puts up a layer that offers to open a VIP membership, and uses one playback listener to decide
 * which tip layer to show at a given playback event. A track-info event (3012) with track type 1
 * stores the track list. Event 2003 then reads the current part and reader details and picks one
 * outcome in priority order. It either stops the player and shows this layer for a locked VIP-only
 * article, shows the DlnaLayer when the part matches the casting state kept in AppContext, offers
 * WifiTipsLayer quality choices on a non-Wi-Fi connection, or else hides the DlnaLayer. Events
 * 2006 and 2008 hide the three tip layers, and 2002 hides the DlnaLayer.
 */
package app.dlna;

import app.util.NetworkUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.Player;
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
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.ReaderDetailEntity;

import io.galvafen.library.Config;

import java.util.List;

/**
 * 弹窗提示层
 *
 */
public class VipTipsLayer extends VideoLayer {

    /**
     * Queried on each 2003 event; the results are cached in currentPart and readerDetail.
     */
    public interface VipTipsDataProvider {
        PartEntity getCurrentPart();
        ReaderDetailEntity getReaderDetail();
    }


    /**
     * Attached to the button in createView, so assigning a new value afterwards does not reach a
     * button that already exists.
     */
    public View.OnClickListener openVipListener;

    public TextView vipButton;

    public VipTipsDataProvider dataProvider;

    /**
     * Last values read from the provider; once the provider is cleared on unbind, these keep their
     * previous contents.
     */
    public PartEntity currentPart;

    public ReaderDetailEntity readerDetail;

    public VipTipsLayer(View.OnClickListener listener) {
        this.openVipListener = listener;

    }
    /**
     * Returns this so the call can be chained after the constructor.
     */
    public  VipTipsLayer withDataProvider(VipTipsDataProvider provider){
        this.dataProvider = provider;
        return this;
    }


    @Override
    public boolean isLayerTypeSpec(VideoLayer layer) {
        return layer instanceof CompletionLayer;
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup container) {
        Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.vip_tips_layer, container, false);
        vipButton = view.findViewById(R.id.tv_btn_open_vip);
        View backView = view.findViewById(com.elrelor.android.R.id.back);
        vipButton.setOnClickListener(openVipListener);
        // Registering even an empty handler makes the root clickable, so taps on it are consumed
        // by this layer rather than reaching views below.
        view.setOnClickListener(VipTipsLayer::onRootClicked);
        backView.setOnClickListener(this::onBackClicked);
        return view;
    }

    /**
     * 处理返回事件
     *
     * @param v 点击视图
     */
    private void onBackClicked(View v) {
        VideoLayerHost layerHost = layerHost();
        // In fullscreen with a FullscreenLayer registered under the "fullscreen" tag, the host
        // handles back, which leaves fullscreen. Outside fullscreen the activity's back runs
        // instead. In fullscreen without such a layer nothing happens.
        if (layerHost != null && layerHost.findLayer("fullscreen") instanceof FullscreenLayer && playScene() == FullscreenLayer.PLAY_SCENE_FULLSCREEN) {
            layerHost.onBackPressed();
            return;
        }
        Activity activity = activity();
        if (playScene() != FullscreenLayer.PLAY_SCENE_FULLSCREEN && activity != null) {
            activity.onBackPressed();
        }
    }


    @Override
    public void onUnbindLayerHost(@NonNull VideoLayerHost layerHost) {
        // Drops the button's handler and the provider on unbind; currentPart and readerDetail keep
        // their cached values.
        if (vipButton != null) {
            vipButton.setOnClickListener(null);
        }
        openVipListener = null;
        dataProvider = null;
        super.onUnbindLayerHost(layerHost);
    }

    private static void onRootClicked(View v) {
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public String tag() {
        return "more_dialog";
    }

    /**
     * State kept in this anonymous listener links events: 3012 fills selectedTrackType and
     * trackList, and a later 2003 uses and resets them. The non-Wi-Fi tip can therefore only
     * appear when a type-1 track list arrived first.
     */
    public final Dispatcher.EventListener eventListener = new Dispatcher.EventListener() {

        int selectedTrackType = -1000;
        List<Track> trackList;

        @Override
        public void onEvent(Event event) {
            switch (event.code()) {
                case 2002: {
                    VideoLayerHost layerHost = layerHost();
                    if (layerHost != null) {
                        DlnaLayer dlnaLayer = layerHost.findLayer(DlnaLayer.class);
                        if (dlnaLayer != null) {
                            dlnaLayer.dismiss();
                        }
                    }
                    break;
                }
                case 2003: {
                    if (dataProvider != null) {
                        currentPart = dataProvider.getCurrentPart();
                        readerDetail = dataProvider.getReaderDetail();
                    }
                    // A missing part gives an empty lock value, which counts as locked below
                    // because only "0" means unlocked. A missing reader detail leaves type empty,
                    // so the VIP branch cannot run.
                    String isLock = currentPart != null ? currentPart.getIsLock() : "";
                    String type  = "";
                    String status = "";
                    if (readerDetail != null) {
                        type = readerDetail.getIsVipOnly();
                        status = readerDetail.getVipType();
                    }

                    VideoLayerHost layerHost = layerHost();
                    WifiTipsLayer wifiTipsLayer = null;
                    DlnaLayer dlnaLayer = null;
                    if (layerHost != null) {
                        wifiTipsLayer = layerHost.findLayer(WifiTipsLayer.class);
                        dlnaLayer = layerHost.findLayer(DlnaLayer.class);
                    }
                    //用户未开通VIP且当前文章是VIP文章
                    if (TextUtils.equals("1",type)
                            && TextUtils.isEmpty(status)
                            && !TextUtils.equals("0",isLock)) {
                        // Turns off start-on-prepare, pauses if playing, then stops and releases
                        // the player, so playback ends before the VIP tip is shown.
                        final Player player = VipTipsLayer.this.player();
                        if (player != null) {
                            player.setStartWhenPrepared(false);
                            if (player.isPlaying()) {
                                player.pause();
                            }
                            player.stop();
                            player.release();
                        }
                        // Hides the other layers first and then shows this one; dismissOtherLayers
                        // skips VipTipsLayer, so the show is not undone.
                        dismissOtherLayers();
                        VipTipsLayer.this.show();
                    }
                    //当前投屏中，只要dlna显示并且视频跟当前服务有关
                    else if (currentPart != null && !TextUtils.isEmpty(AppContext.prevServiceId) && !TextUtils.isEmpty(AppContext.prevServiceType) && AppContext.connected
                            && currentPart != null && TextUtils.equals(currentPart.getContentId(),AppContext.prevServiceId)
                            && TextUtils.equals(currentPart.getArticleId(),AppContext.prevServiceType) &&
                            dlnaLayer != null) {
                        // Reached only when the part's content id and article id equal
                        // AppContext.prevServiceId and prevServiceType, AppContext.connected is
                        // set, and a DlnaLayer exists; the casting layer then replaces the others.
                        dismissOtherLayers();
                        dlnaLayer.show();
                    }
                    //当前为非wifi网络状态
                    else if (NetworkUtils.isNetworkConnected()&&NetworkUtils.isNetworkAvailable()&&!NetworkUtils.isWifiConnected(AppContext.getApp())) {
                        // Reached only on a connected network that is not Wi-Fi; if no type-1
                        // track list has been stored, the case ends here.
                        if (selectedTrackType != 1) {
                            return;
                        }
                        if (trackList != null && !trackList.isEmpty()) {
                            // Trace with default 720 and tracks 360, 480, 720, 1080: autoQuality
                            // starts at 720, 360 lowers it and becomes the low track, 480 is not
                            // lower than 360, 720 matches the default, and 1080 changes nothing.
                            // With default 0 the first track sets autoQuality and the match track
                            // is never set.
                            int defaultQuality = Config.getInt("default_video_quality_new",0);
                            int autoQuality = defaultQuality;
                            Track matchQualityTrack = null;
                            Track lowQualityTrack = null;
                            for (Track track : trackList) {
                                Quality quality = track.getQuality();
                                if (quality != null) {
                                    if (autoQuality == 0) {
                                        autoQuality = quality.getQualityRes();
                                        lowQualityTrack = track;
                                    } else if (quality.getQualityRes() < autoQuality) {
                                        autoQuality = quality.getQualityRes();
                                        lowQualityTrack = track;
                                    }
                                    if (defaultQuality != 0 && quality.getQualityRes() == defaultQuality) {
                                        matchQualityTrack = track;
                                    }
                                }
                            }

                            // Both tracks are required: the match track needs a nonzero default
                            // that is present in the list, and the low track needs a track below
                            // that default. Only a WifiTipsLayer reporting auto-continue receives
                            // them and is shown.
                            if (matchQualityTrack != null && lowQualityTrack != null) {
                                if (wifiTipsLayer != null && wifiTipsLayer.isAutoContinue()) {
                                    wifiTipsLayer.setGoonTrack(matchQualityTrack);
                                    wifiTipsLayer.setSaveTrack(lowQualityTrack);
                                    dismissOtherLayers();
                                    wifiTipsLayer.show();
                                }
                            }
                        }

                    } else if (dlnaLayer != null) {
                        // Reached when no VIP, casting or non-Wi-Fi condition holds; the casting
                        // layer is hidden.
                        dlnaLayer.dismiss();
                    }
                    // Clears the stored tracks so that the next 2003 needs a fresh 3012 to offer
                    // quality choices.
                    selectedTrackType = -1000;
                    trackList = null;
                    break;
                }
                case 2006:
                // Hides WifiTipsLayer, DlnaLayer and VipTipsLayer alike, each only when the host
                // has it.
                case 2008: {
                    VideoLayerHost layerHost = layerHost();
                    if (layerHost != null) {
                        WifiTipsLayer wifiTipsLayer = layerHost.findLayer(WifiTipsLayer.class);
                        DlnaLayer dlnaLayer = layerHost.findLayer(DlnaLayer.class);
                        VipTipsLayer vipTipsLayer = layerHost.findLayer(VipTipsLayer.class);
                        if (wifiTipsLayer != null) {
                            wifiTipsLayer.dismiss();
                        }
                        if (dlnaLayer != null) {
                            dlnaLayer.dismiss();
                        }
                        if (vipTipsLayer != null) {
                            vipTipsLayer.dismiss();
                        }
                    }
                    break;
                }
                case 3012:
                    // Only track type 1 is stored; other types leave the previously stored values
                    // unchanged.
                    InfoTrackInfoReady trackInfoReady = event.cast(InfoTrackInfoReady.class);
                    if (trackInfoReady.trackType == 1) {
                        selectedTrackType = trackInfoReady.trackType;
                        trackList = trackInfoReady.tracks;
                    }
                    break;
            }
        }
    };

    /**
     * Hides every layer in the host except VipTipsLayer and CompletionLayer instances, and does
     * nothing without a host.
     */
    public final void dismissOtherLayers() {
        VideoLayerHost layerHost = layerHost();
        if (layerHost == null)
            return;
        int size = layerHost.layerSize();
        // Walks the host by index from 0 to layerSize - 1; the size is read once before the loop.
        for (int i = 0; i < size; i++) {
            VideoLayer layer = layerHost.findLayer(i);
            if (layer instanceof VipTipsLayer || layer instanceof CompletionLayer)
                continue;
            // Animated layers close through animateDismiss, while other layers are dismissed at
            // once.
            if (layer instanceof AnimateLayer) {
                ((AnimateLayer) layer).animateDismiss();
            } else if (layer != null) {
                layer.dismiss();
            }
        }
    }

    @Override
    public void onBindPlaybackController(@NonNull PlaybackController controller) {
        // The same final listener instance is added here and removed on unbind.
        controller.addPlaybackListener(eventListener);
    }

    @Override
    public void onUnbindPlaybackController(@NonNull PlaybackController controller) {
        controller.removePlaybackListener(eventListener);
    }

    @Override
    public void onVideoViewPlaySceneChanged(int oldScene, int newScene) {

    }
}
