package app.dlna;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;

/**
 * Catches touches on the video view that no layer above took: a single tap shows or hides the
 * control bar (CoverControlLayer), a double tap plays or pauses.
 */
public class GestureLayer extends VideoLayer {

    @Override
    public String tag() {
        return "gesture";
    }

    public GestureDetector detector;

    /** No view of its own: the touches go to the video view, under the controls' buttons. */
    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        return null;
    }

    public void attachTo(VideoView videoView) {
        if (detector == null) {
            detector = new GestureDetector(videoView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDown(MotionEvent e) {
                            return true;
                        }

                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {
                            toggleControls();
                            return true;
                        }

                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            togglePlay();
                            return true;
                        }
                    });
        }
        videoView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    public void toggleControls() {
        VideoLayerHost host = layerHost();
        if (host == null) return;
        CoverControlLayer controls = host.findLayer(CoverControlLayer.class);
        if (controls == null) return;
        if (controls.isShowing()) {
            controls.animateDismiss();
        } else {
            controls.animateShow(true);
        }
    }

    public void togglePlay() {
        VideoView videoView = videoView();
        if (videoView == null) return;
        Player player = player();
        if (player != null && player.isPlaying()) {
            videoView.pausePlayback();
        } else {
            videoView.startPlayback();
        }
    }

    @Override
    public void onVideoViewBindDataSource(MediaSource dataSource) {
        VideoView videoView = videoView();
        if (videoView != null) {
            attachTo(videoView);
        }
    }
}
