package app.layer;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.playback.VideoLayer;

/**
 * Plain stand-in for the in-player ad slot: the ad SDK is not part of this build, so the layer holds its
 * place in the host and shows nothing.
 */
public class AdLayer extends VideoLayer {

    @Override
    public String tag() {
        return "ad";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        return null;
    }
}
