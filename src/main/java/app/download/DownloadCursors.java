/*
 * Cursor position checks and moves for a DownloadCursor, built only on getCount, getPosition and
 * moveToPosition, where position -1 is before the first row and a position equal to the count is
 * after the last.
 */
package app.download;

import com.google.android.exoplayer2.offline.DownloadCursor;

public final class DownloadCursors {

  public static boolean isAfterLast(DownloadCursor cursor) {
    // An empty cursor counts as both before first and after last, whatever getPosition reports.
    if (cursor.getCount() == 0) {
      return true;
    }
      return cursor.getPosition() == cursor.getCount();
  }

  public static boolean isBeforeFirst(DownloadCursor cursor) {
    if (cursor.getCount() == 0) {
      return true;
    }
      return cursor.getPosition() == -1;
  }

  public static boolean isFirst(DownloadCursor cursor) {
    return cursor.getPosition() == 0 && cursor.getCount() != 0;
  }

  public static boolean isLast(DownloadCursor cursor) {
    int count = cursor.getCount();
    // The count check keeps an empty cursor at position -1 from matching count - 1, which is also
    // -1.
    return cursor.getPosition() == (count - 1) && count != 0;
  }

  public static boolean moveToFirst(DownloadCursor cursor) {
    return cursor.moveToPosition(0);
  }

  public static boolean moveToLast(DownloadCursor cursor) {
    return cursor.moveToPosition(cursor.getCount() - 1);
  }

  public static boolean moveToNext(DownloadCursor cursor) {
    // Moves are relative to getPosition, so moveToNext from -1 asks for row 0.
    return cursor.moveToPosition(cursor.getPosition() + 1);
  }

  public static boolean moveToPrevious(DownloadCursor cursor) {
    return cursor.moveToPosition(cursor.getPosition() - 1);
  }
}
