/*
 * Supplies the content text for a player notification. It returns null for any adapter and any
 * player.
 */
package notification;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class MediaDescriptionHelper {
  // No content text is provided by default.
  public static @Nullable CharSequence getContentText(
      PlayerNotificationManager.MediaDescriptionAdapter descriptionAdapter, Player player) {
    return null;
  }
}
