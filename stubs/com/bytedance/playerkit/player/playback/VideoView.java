/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.playback;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.playback.widgets.RatioFrameLayout;
import com.bytedance.playerkit.player.source.MediaSource;

/**
 * Shows the video of its PlaybackController's player on a TextureView and hosts a VideoLayerHost's
 * layers above it. Data source, play scene and display mode changes are told to the layers.
 */
public class VideoView extends RatioFrameLayout {
    private VideoLayerHost layerHost;
    private PlaybackController controller;
    private MediaSource dataSource;
    private TextureView displayView;
    private Surface surface;
    private int playScene;
    private int displayMode;

    public VideoView(Context context) {
        super(context);
    }

    /**
     * The type argument is ignored here, and the view is always a TextureView made on the first
     * call, with later calls doing nothing; in the player kit, the type chooses which kind of
     * display view to create, such as a SurfaceView.
     */
    public void selectDisplayView(int type) {
        if (displayView != null) {
            return;
        }
        displayView = new TextureView(getContext());
        displayView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                Player player = player();
                if (player != null) {
                    player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                Player player = player();
                if (player != null) {
                    player.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(displayView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void bindLayerHost(VideoLayerHost host) {
        layerHost = host;
    }

    void unbindLayerHost(VideoLayerHost host) {
        if (layerHost == host) {
            layerHost = null;
        }
    }

    public VideoLayerHost layerHost() {
        return layerHost;
    }

    void bindController(PlaybackController controller) {
        this.controller = controller;
        if (layerHost != null) {
            layerHost.notifyBindController(controller);
        }
    }

    void unbindController(PlaybackController controller) {
        if (this.controller == controller) {
            if (layerHost != null) {
                layerHost.notifyUnbindController(controller);
            }
            this.controller = null;
        }
    }

    public PlaybackController controller() {
        return controller;
    }

    public Player player() {
        return controller == null ? null : controller.player();
    }

    public void bindDataSource(MediaSource source) {
        dataSource = source;
        if (layerHost != null) {
            layerHost.notifyBindDataSource(source);
        }
    }

    public MediaSource getDataSource() {
        return dataSource;
    }

    public void startPlayback() {
        if (controller != null) {
            controller.startPlayback();
            Player player = controller.player();
            if (player != null && surface != null) {
                player.setSurface(surface);
            }
        }
    }

    public void pausePlayback() {
        if (controller != null) {
            controller.pausePlayback();
        }
    }

    public void stopPlayback() {
        if (controller != null) {
            controller.stopPlayback();
        }
    }

    public int getPlayScene() {
        return playScene;
    }

    public void setPlayScene(int scene) {
        if (scene == playScene) {
            return;
        }
        int old = playScene;
        playScene = scene;
        if (layerHost != null) {
            layerHost.notifyPlaySceneChanged(old, scene);
        }
    }

    public void setDisplayMode(int mode) {
        if (mode == displayMode) {
            return;
        }
        int old = displayMode;
        displayMode = mode;
        if (layerHost != null) {
            layerHost.notifyDisplayModeChanged(old, mode);
        }
    }
}
