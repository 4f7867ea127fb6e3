/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.playback;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.playerkit.player.source.MediaSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Holds a VideoView's layers in order; their views stack in a frame above the video. */
public class VideoLayerHost {
    private final FrameLayout hostView;
    private final List<VideoLayer> layers = new ArrayList<>();
    private VideoView videoView;

    public VideoLayerHost(Context context) {
        hostView = new FrameLayout(context);
    }

    public FrameLayout hostView() {
        return hostView;
    }

    public VideoView videoView() {
        return videoView;
    }

    public void addLayer(VideoLayer layer) {
        if (layer == null || layers.contains(layer)) {
            return;
        }
        layers.add(layer);
        layer.bindLayerHost(this);
    }

    public void removeLayer(VideoLayer layer) {
        if (layers.remove(layer)) {
            layer.unbindLayerHost(this);
        }
    }

    public void removeAllLayers() {
        for (VideoLayer layer : new ArrayList<>(layers)) {
            removeLayer(layer);
        }
    }

    public int layerSize() {
        return layers.size();
    }

    public VideoLayer findLayer(int index) {
        return index >= 0 && index < layers.size() ? layers.get(index) : null;
    }

    public VideoLayer findLayer(String tag) {
        for (VideoLayer layer : layers) {
            if (tag != null && tag.equals(layer.tag())) {
                return layer;
            }
        }
        return null;
    }

    public <T extends VideoLayer> T findLayer(Class<T> clazz) {
        for (VideoLayer layer : layers) {
            if (clazz.isInstance(layer)) {
                return clazz.cast(layer);
            }
        }
        return null;
    }

    public int indexOfLayer(VideoLayer layer) {
        return layers.indexOf(layer);
    }

    public List<VideoLayer> layers() {
        return Collections.unmodifiableList(layers);
    }

    public void attachToVideoView(VideoView videoView) {
        if (this.videoView == videoView) {
            return;
        }
        if (this.videoView != null) {
            detachFromVideoView();
        }
        this.videoView = videoView;
        videoView.bindLayerHost(this);
        if (hostView.getParent() instanceof ViewGroup) {
            ((ViewGroup) hostView.getParent()).removeView(hostView);
        }
        videoView.addView(hostView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (videoView.controller() != null) {
            notifyBindController(videoView.controller());
        }
    }

    public void detachFromVideoView() {
        if (videoView == null) {
            return;
        }
        VideoView view = videoView;
        if (view.controller() != null) {
            notifyUnbindController(view.controller());
        }
        view.removeView(hostView);
        view.unbindLayerHost(this);
        videoView = null;
    }

    /** Gives the back press to the layers, highest backPressedPriority first, until one takes it. */
    public boolean onBackPressed() {
        List<VideoLayer> ordered = new ArrayList<>(layers);
        Collections.sort(ordered, (a, b) -> Integer.compare(b.backPressedPriority(), a.backPressedPriority()));
        for (VideoLayer layer : ordered) {
            if (layer.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    void notifyBindController(PlaybackController controller) {
        for (VideoLayer layer : new ArrayList<>(layers)) {
            layer.bindController(controller);
        }
    }

    void notifyUnbindController(PlaybackController controller) {
        for (VideoLayer layer : new ArrayList<>(layers)) {
            layer.unbindController(controller);
        }
    }

    void notifyBindDataSource(MediaSource source) {
        for (VideoLayer layer : new ArrayList<>(layers)) {
            layer.onVideoViewBindDataSource(source);
        }
    }

    void notifyPlaySceneChanged(int fromScene, int toScene) {
        for (VideoLayer layer : new ArrayList<>(layers)) {
            layer.onVideoViewPlaySceneChanged(fromScene, toScene);
        }
    }

    void notifyDisplayModeChanged(int fromMode, int toMode) {
        for (VideoLayer layer : new ArrayList<>(layers)) {
            layer.onVideoViewDisplayModeChanged(fromMode, toMode);
        }
    }
}
