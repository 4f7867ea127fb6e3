/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.ui.layer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bytedance.playerkit.player.event.PlayerEvent;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.utils.event.Dispatcher;

/** Shows the data source's cover image until playback starts. */
public class CoverLayer extends VideoLayer {
    private final Dispatcher.EventListener listener = event -> {
        if (event.code() == PlayerEvent.STATE_STARTED) {
            dismiss();
        }
    };

    @Override
    public String tag() {
        return "cover";
    }

    @Nullable
    @Override
    protected View createView(@NonNull ViewGroup parent) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    protected void onVideoViewBindDataSource(MediaSource dataSource) {
        show();
        ImageView imageView = getView();
        if (imageView != null) {
            String cover = dataSource == null ? null : dataSource.getCoverUrl();
            if (cover == null || cover.isEmpty()) {
                imageView.setImageDrawable(null);
            } else {
                Glide.with(imageView).load(cover).into(imageView);
            }
        }
    }

    @Override
    protected void onBindPlaybackController(@NonNull PlaybackController controller) {
        controller.addPlaybackListener(listener);
    }

    @Override
    protected void onUnbindPlaybackController(@NonNull PlaybackController controller) {
        controller.removePlaybackListener(listener);
    }
}
