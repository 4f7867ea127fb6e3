/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.playback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.source.MediaSource;

/**
 * One layer over a VideoView. Its view is made by createView on the first show and placed in the
 * host's frame in the layer's order; hide makes it gone, dismiss takes it out.
 */
public abstract class VideoLayer {
    private VideoLayerHost host;
    private PlaybackController controller;
    private View view;

    public abstract String tag();

    @Nullable
    protected abstract View createView(@NonNull ViewGroup parent);

    public final VideoLayerHost layerHost() {
        return host;
    }

    public final VideoView videoView() {
        return host == null ? null : host.videoView();
    }

    public final PlaybackController controller() {
        return controller;
    }

    public final Player player() {
        return controller == null ? null : controller.player();
    }

    public final MediaSource dataSource() {
        VideoView videoView = videoView();
        return videoView == null ? null : videoView.getDataSource();
    }

    public final int playScene() {
        VideoView videoView = videoView();
        return videoView == null ? 0 : videoView.getPlayScene();
    }

    public final Context context() {
        return host == null ? null : host.hostView().getContext();
    }

    public final Activity activity() {
        Context context = context();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public final <V extends View> V getView() {
        return (V) view;
    }

    public boolean isShowing() {
        return view != null && view.getParent() != null && view.getVisibility() == View.VISIBLE;
    }

    public void show() {
        if (host == null) {
            return;
        }
        if (view == null) {
            view = createView(host.hostView());
            if (view == null) {
                return;
            }
        }
        if (view.getParent() == null) {
            ViewGroup frame = host.hostView();
            int index = 0;
            int order = host.indexOfLayer(this);
            for (VideoLayer layer : host.layers()) {
                if (host.indexOfLayer(layer) < order && layer.view != null && layer.view.getParent() == frame) {
                    index++;
                }
            }
            frame.addView(view, Math.min(index, frame.getChildCount()));
        }
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public boolean isLayerTypeSpec(VideoLayer layer) {
        return false;
    }

    public int backPressedPriority() {
        return 0;
    }

    public boolean onBackPressed() {
        return false;
    }

    final void bindLayerHost(VideoLayerHost host) {
        this.host = host;
        onBindLayerHost(host);
        VideoView videoView = host.videoView();
        if (videoView != null && videoView.controller() != null) {
            bindController(videoView.controller());
        }
    }

    final void unbindLayerHost(VideoLayerHost host) {
        if (controller != null) {
            unbindController(controller);
        }
        dismiss();
        onUnbindLayerHost(host);
        this.host = null;
    }

    final void bindController(PlaybackController controller) {
        if (this.controller == controller) {
            return;
        }
        this.controller = controller;
        onBindPlaybackController(controller);
    }

    final void unbindController(PlaybackController controller) {
        if (this.controller != controller) {
            return;
        }
        onUnbindPlaybackController(controller);
        this.controller = null;
    }

    protected void onBindLayerHost(@NonNull VideoLayerHost layerHost) {
    }

    protected void onUnbindLayerHost(@NonNull VideoLayerHost layerHost) {
    }

    protected void onBindPlaybackController(@NonNull PlaybackController controller) {
    }

    protected void onUnbindPlaybackController(@NonNull PlaybackController controller) {
    }

    protected void onVideoViewBindDataSource(MediaSource dataSource) {
    }

    protected void onVideoViewPlaySceneChanged(int fromScene, int toScene) {
    }

    protected void onVideoViewDisplayModeChanged(int fromMode, int toMode) {
    }
}
