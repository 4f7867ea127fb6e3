/*
 * A title bar laid over a video player, with a back button and a title. It shows only in play
 * scenes 4 or 5 and, unless alwaysShow is set, only while a FullscreenLayer reports full screen.
 * Play-scene changes and show() re-apply the theme: 44dp side margins in scene 5, none otherwise.
 * The bar's text is set from the title field when it is shown and when the playback controller
 * emits event 2004. createView must run first, since every view update skips or needs the views it
 * finds.
 */
package app.dlna;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;
import com.bytedance.playerkit.player.ui.utils.UIUtils;
import com.bytedance.playerkit.utils.ExtraObject;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;
import com.elrelor.android.R;

public class TitleBarLayer2 extends AnimateLayer {
    public static final String EXTRA_TITLE = "extra_title";

    /**
     * Set through setBackClickListener and cleared on host unbind; while set it replaces all
     * default back handling.
     */
    public View.OnClickListener backClickListener;
    public TextView titleTextView;
    public View titleBarView;
    public String title;
    public boolean alwaysShow;
    public String customTitle;

    public final void applyFullScreenTheme() {
        setTitleBarLeftRightMargin(44);
        if (titleTextView != null) {
            titleTextView.setVisibility(View.VISIBLE);
        }
    }

    public final void applyHalfScreenTheme() {
        setTitleBarLeftRightMargin(0);
        if (titleTextView != null) {
            titleTextView.setVisibility(View.VISIBLE);
        }
    }

    public void applyTheme() {
        int playScene = playScene();
        if (playScene == 5) {
            applyFullScreenTheme();
        } else {
            applyHalfScreenTheme();
        }
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup container) {
        // Inflated without attaching; the layer base class adds the root to the container.
        View root = LayoutInflater.from(container.getContext()).inflate(R.layout.preview_title_bar_layer_new, container, false);
        View backBtn = root.findViewById(R.id.back);
        // Applies the backVisible value set before the view existed; setBackVisible handles
        // changes made afterwards.
        backBtn.setVisibility(backVisible ? View.VISIBLE : View.GONE);
        titleTextView = root.findViewById(R.id.title);
        titleBarView = root.findViewById(R.id.titleBar);
        // Back is handled in this order: the custom listener if set, then the host in the
        // full-screen scene, then the activity outside it.
        backBtn.setOnClickListener(
                v -> {
                    if (backClickListener != null) {
                        backClickListener.onClick(v);
                        return;
                    }
                    VideoLayerHost host = layerHost();
                    if (host != null) {
                        // In play scene 5, back goes to the layer host only when the "fullscreen"
                        // layer is a FullscreenLayer; in scene 5 without one, the click does
                        // nothing.
                        if (host.findLayer("fullscreen") instanceof FullscreenLayer && playScene() == FullscreenLayer.PLAY_SCENE_FULLSCREEN) {
                            host.onBackPressed();
                            return;
                        }
                    }
                    Activity activity = activity();
                    // The scene check keeps the activity from being closed by a back press meant
                    // for full screen.
                    if (playScene() != FullscreenLayer.PLAY_SCENE_FULLSCREEN && activity != null) {
                        activity.onBackPressed();
                    }
                });
        return root;
    }

    @Override
    public void dismiss() {
        // Scene 4 can't be left by dismissing, so onUnbindPlaybackController and play-scene
        // changes leave the bar as it is there.
        if (playScene() == 4) {
            return;
        }
        super.dismiss();
    }

    @Override
    public String tag() {
        return "title_bar";
    }

    public final boolean isFullScreen() {
        VideoLayerHost host = layerHost();
        if (host == null) {
            return false;
        }

        // Full screen only when the host has a FullscreenLayer that says so; false otherwise.
        FullscreenLayer fullScreenLayer = host.findLayer(FullscreenLayer.class);
        if (fullScreenLayer == null) {
            return false;
        }

        return fullScreenLayer.isFullScreen();
    }

    @Override
    public void onUnbindLayerHost(@NonNull VideoLayerHost host) {
        backClickListener = null;
        super.onUnbindLayerHost(host);
    }

    @Override
    public boolean isLayerTypeSpec(VideoLayer layer) {
        // Counts any ControlLayer as the same layer type as this bar.
        return layer instanceof ControlLayer;
    }

    public final Dispatcher.EventListener playerEventListener = new Dispatcher.EventListener() {
        @Override
        public void onEvent(Event event) {
            // On event 2004 the last title set is pushed to the view; a title set while hidden
            // appears here or on the next show().
            if (event.code() == 2004) {
                if (titleTextView != null) {
                    titleTextView.setText(title);
                }
            }
        }
    };

    @Override
    public void onBindPlaybackController(@NonNull PlaybackController controller) {
        // Removed again on unbind, so one listener instance is registered at most once per
        // controller.
        controller.addPlaybackListener(playerEventListener);
    }

    @Override
    public void onUnbindPlaybackController(@NonNull PlaybackController controller) {
        controller.removePlaybackListener(playerEventListener);
        // Hides the bar when playback detaches, except in scene 4, where dismiss returns early.
        dismiss();
    }

    @Override
    public void onVideoViewPlaySceneChanged(int playScene, int prevPlayScene) {
        // Whatever branch runs, the theme and the 4-or-5 check below run again, so a scene other
        // than 4 or 5 ends with dismiss(). For example, moving to 0 from 4 calls show(), which
        // returns at checkShow, and then dismiss().
        if (playScene == 0 && prevPlayScene == 4) {
            show();
        } else if (playScene == 4 && prevPlayScene == 5) {
            applyTheme();
            if (!checkShow()) {
                dismiss();
            }
        } else if (playScene == 5 && prevPlayScene == 4) {
            show();
        } else {
            applyTheme();
            if (!checkShow()) {
                dismiss();
            }
        }
        applyTheme();
        if (!checkShow()) {
            dismiss();
        }
    }

    @Override
    public void onVideoViewDisplayModeChanged(int displayMode, int prevDisplayMode) {
        super.onVideoViewDisplayModeChanged(displayMode, prevDisplayMode);
    }

    /**
     * Returns the EXTRA_TITLE extra of the video view's data source, or null when there is no
     * video view, no data source or no such extra.
     */
    public final String resolveTitle() {
        String title = null;
        VideoView videoView = videoView();
        if (videoView != null) {
            ExtraObject extraObject = videoView.getDataSource();
            if (extraObject != null) {
                title = extraObject.getExtra(EXTRA_TITLE, String.class);
            }
        }

        return title;
    }
    public final void setTitleBarLeftRightMargin(int dp) {
        if (titleBarView == null) return;

        // The cast needs the parent to give margin layout params; other params throw
        // ClassCastException.
        ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) titleBarView.getLayoutParams();
        if (m == null) {
            return;
        }

        // Both sides get the same value, converted from dp to pixels for this layer's context, and
        // setLayoutParams makes the view lay out again.
        m.leftMargin = m.rightMargin = (int) UIUtils.dip2Px(context(), dp);
        titleBarView.setLayoutParams(m);
    }

    /**
     * Returns this so calls can be chained.
     */
    public TitleBarLayer2 setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
        return this;
    }

    public boolean backVisible = true;

    /**
     * Shows or hides the back button; returns this so it can be set while adding the layer.
     */
    public TitleBarLayer2 setBackVisible(boolean backVisible) {
        this.backVisible = backVisible;
        View root = getView();
        View backBtn = root == null ? null : root.findViewById(R.id.back);
        if (backBtn != null) {
            backBtn.setVisibility(backVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * With alwaysShow, show() skips only the full-screen check; the scene must still be 4 or 5.
     */
    public TitleBarLayer2 setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public boolean isAlwaysShow() {
        return alwaysShow;
    }

    @Override
    public void show() {
        // Unless alwaysShow is set, the bar shows only while a FullscreenLayer reports full
        // screen; the play scene must then still be 4 or 5.
        if (!alwaysShow) {
            if (!isFullScreen()) return;
        }
        if (!checkShow()) {
            return;
        }

        super.show();
        // Sets the stored title even when it is null, which clears the text.
        titleTextView.setText(title);
        applyTheme();
    }

    public final boolean checkShow() {
        int playScene = playScene();
        return playScene == 4 ||
                playScene == 5;
    }

    /**
     * Only stores the value; the view changes on the next show() or event 2004.
     */
    public TitleBarLayer2 setTitle(String t) {
        title = t;

        return this;
    }

    /**
     * Only stored and returned; setting it leaves the shown text unchanged.
     */
    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getCustomTitle() {
        return customTitle;
    }
}
