/*
 * Pass-throughs to the ArticleRepository singleton for library tab positions stored by tab name,
 * filtering out empty names and null entities before the repository is reached.
 */
package app.common;

import android.text.TextUtils;

import app.db.ArticleRepository;

import com.elrelor.android.newFramework.model.bean.LibraryTabIndex;

public class LibraryTabUtils {
  /**
   * Returns 0 for an empty name and for a missing record alike, so neither can be told apart from
   * a stored index of 0.
   */
  public static int getTabIndex(String tabName) {
    if(TextUtils.isEmpty(tabName)) { return 0; }

    LibraryTabIndex fromStub = ArticleRepository.getInstance().findLibraryTabIndex(tabName);
    if(fromStub != null) {
      return fromStub.getTabIndex();
    }
    return 0;
  }

  public static LibraryTabIndex findTabIndex(String tabName) {
    if(TextUtils.isEmpty(tabName)) { return null; }
    return ArticleRepository.getInstance().findLibraryTabIndex(tabName);
  }

  public static void clearTabIndexes() {
    ArticleRepository.getInstance().clearLibraryTabIndexes();
  }

  public static void saveTabIndex(LibraryTabIndex entity) {
    if (entity == null) {
      return;
    }
    ArticleRepository.getInstance().saveLibraryTabIndex(entity);
  }
}
