/*
 * Reaches the TTVideoEngine behind a VideoView by unwrapping its player adapter. Returns null when
 * the view has no player or when the adapter is not a VolcPlayer.
 */
package app.common;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.adapter.PlayerAdapter;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.volcengine.VolcPlayer;
import com.ss.ttvideoengine.TTVideoEngine;

public class VideoEngineHelper {


    public static TTVideoEngine getTTVideoEngine(VideoView videoView) {
        Player mainPlayer = videoView.player();
        if (null == mainPlayer) return null;
        PlayerAdapter playerAdapter = mainPlayer.getPlayerAdapter();
        // Any other adapter type returns null instead of failing the cast below.
        if (!(playerAdapter instanceof VolcPlayer)) return null;
        return ((VolcPlayer) playerAdapter).getInstancePlayer();
    }

}
