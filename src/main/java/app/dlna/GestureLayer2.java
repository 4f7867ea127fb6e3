package app.dlna;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;
import com.bytedance.playerkit.player.ui.layer.base.dialog.DialogLayer;

/**
 * A transparent layer under the controls. A single tap hides the layers that name this layer as
 * their type (isLayerTypeSpec) when any of them is showing, otherwise it shows the animated ones
 * again (dialogs are left closed).
 */
public class GestureLayer2 extends VideoLayer {

    @Override
    public String tag() {
        return "gesture2";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        GestureDetector detector = new GestureDetector(parent.getContext(),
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
                });
        view.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        return view;
    }

    public void toggleControls() {
        VideoLayerHost host = layerHost();
        if (host == null) return;
        boolean anyShowing = false;
        for (int i = 0; i < host.layerSize(); i++) {
            VideoLayer layer = host.findLayer(i);
            if (layer != null && layer != this && layer.isLayerTypeSpec(this) && layer.isShowing()) {
                anyShowing = true;
                break;
            }
        }
        for (int i = 0; i < host.layerSize(); i++) {
            VideoLayer layer = host.findLayer(i);
            if (layer == null || layer == this || !layer.isLayerTypeSpec(this)) continue;
            if (anyShowing) {
                if (layer instanceof AnimateLayer) {
                    ((AnimateLayer) layer).animateDismiss();
                } else {
                    layer.dismiss();
                }
            } else if (layer instanceof AnimateLayer && !(layer instanceof DialogLayer)) {
                ((AnimateLayer) layer).animateShow(true);
            }
        }
    }

    @Override
    public void onVideoViewBindDataSource(MediaSource dataSource) {
        show();
    }
}
