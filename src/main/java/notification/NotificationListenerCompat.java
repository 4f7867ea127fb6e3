/*
 * Static counterparts of the player notification listener callbacks. Each takes the listener as
 * its first argument. None of the four bodies reads its arguments, so calls in any order or with
 * null values have no effect.
 */
package notification;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

/**
 * Default notification listener callbacks; all of them do nothing.
 */
public final class NotificationListenerCompat {
  @Deprecated
  public static void notifyStartedDeprecated(PlayerNotificationManager.NotificationListener listener,
      int notificationId, Notification notification) {
  }

  @Deprecated
  public static void notifyCancelledDeprecated(PlayerNotificationManager.NotificationListener listener,
      int notificationId) {
  }

  /**
   * The notification, its id and the ongoing flag are all ignored.
   */
  public static void notifyPosted(PlayerNotificationManager.NotificationListener listener, int notificationId,
      Notification notification, boolean ongoing) {
  }

  /**
   * The dismissedByUser flag does not change the outcome.
   */
  public static void notifyCancelled(
      PlayerNotificationManager.NotificationListener listener, int notificationId, boolean dismissedByUser) {
  }
}
