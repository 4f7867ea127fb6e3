package app.dlna;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.playback.VideoLayer;

import app.card.VideoViewListener;

/**
 * Moves the video view into the activity's content frame in landscape (play scene 5) and back to
 * the place it came from. It has no view of its own; back leaves full screen first.
 */
public class FullscreenLayer extends VideoLayer {

    public static final int PLAY_SCENE_FULLSCREEN = 5;

    public final VideoViewListener listener;
    public ViewGroup originalParent;
    public int originalIndex;
    public ViewGroup.LayoutParams originalParams;
    public int originalScene;
    public int originalOrientation;
    public boolean fullScreen;

    public FullscreenLayer() {
        this(null);
    }

    public FullscreenLayer(VideoViewListener listener) {
        this.listener = listener;
    }

    /**
     * Enters full screen when not in it, else leaves it. Does nothing for a view without a
     * FullscreenLayer.
     */
    public static void toggle(VideoView videoView, boolean landscape) {
        if (videoView == null) return;
        VideoLayerHost host = videoView.layerHost();
        if (host == null) return;
        FullscreenLayer layer = host.findLayer(FullscreenLayer.class);
        if (layer == null) return;
        if (layer.isFullScreen()) {
            layer.exitFullScreen(landscape);
        } else {
            layer.enterFullScreen(landscape);
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen(boolean landscape) {
        VideoView videoView = videoView();
        Activity activity = activity();
        if (fullScreen || videoView == null || activity == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        originalParent = (ViewGroup) videoView.getParent();
        if (originalParent != null) {
            originalIndex = originalParent.indexOfChild(videoView);
            originalParams = videoView.getLayoutParams();
            originalParent.removeView(videoView);
        }
        content.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        originalOrientation = activity.getRequestedOrientation();
        if (landscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        fullScreen = true;
        originalScene = videoView.getPlayScene();
        videoView.setPlayScene(PLAY_SCENE_FULLSCREEN);
        if (listener != null) {
            listener.onVideoAttached(videoView);
        }
    }

    /** Puts the video view back where it was; the activity's orientation is restored on request. */
    public void exitFullScreen(boolean restoreOrientation) {
        VideoView videoView = videoView();
        if (!fullScreen || videoView == null) return;
        Activity activity = activity();
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        if (originalParent != null) {
            originalParent.addView(videoView, Math.min(originalIndex, originalParent.getChildCount()), originalParams);
        }
        if (activity != null) {
            if (restoreOrientation) {
                activity.setRequestedOrientation(originalOrientation);
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        fullScreen = false;
        originalParent = null;
        originalParams = null;
        videoView.setPlayScene(originalScene);
        if (listener != null) {
            listener.onVideoDetached(videoView);
        }
    }

    @Override
    public String tag() {
        return "fullscreen";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        return null;
    }

    @Override
    public int backPressedPriority() {
        return 1;
    }

    @Override
    public boolean onBackPressed() {
        if (fullScreen) {
            exitFullScreen(true);
            return true;
        }
        return false;
    }
}
