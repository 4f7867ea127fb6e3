/*
 * Sends a share record to ContentApi for logged-in users without waiting for a result. For
 * ShareParams it works out a type and a data id, letting explicit report fields win and otherwise
 * inferring them from library ids, the broadcast flag and the source string. NoteShareParams uses
 * only its explicit report fields. An empty type or id skips the request. The call runs on the io
 * scheduler, ignores success and prints errors under a fixed tag.
 */
package app.util;

import android.text.TextUtils;

import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.entity.params.ShareParams;

import app.api2.ContentApi;
import app.user.UserSession;

import io.galvafen.library.rx.RxActions;

import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class ShareRecordReporter {

  /**
   * These strings are passed to the API unchanged.
   */
  public static final String TYPE_GOODS = "goods";
  public static final String TYPE_CONTENT = "content";
  public static final String TYPE_ALBUM = "album";
  public static final String TYPE_BROADCAST = "broadcast";
  public static final String TYPE_ARTICLE = "article";
  public static final String TYPE_LIBRARY = "library";
  public static final String TYPE_LIBRARY_ARTICLE = "library_article";

  public static void reportShare(ShareParams params) {
    // Null params or a guest user send nothing.
    if (params == null || !UserSession.isLoggedIn()) {
      return;
    }
    String type = resolveShareType(params);
    String dataId = resolveDataId(params, type);
    if (TextUtils.isEmpty(type) || TextUtils.isEmpty(dataId)) {
      return;
    }
    // There is no observeOn because the result is ignored, and an error is only printed, with no
    // retry.
    ContentApi.recordShareContent(type, dataId)
        .subscribeOn(Schedulers.io())
        .subscribe(
            Actions.empty(),
            RxActions.printThrowable("ShareContentRecordReporter_report_"));
  }

  public static void reportNoteShare(NoteShareParams params) {
    if (params == null || !UserSession.isLoggedIn()) {
      return;
    }
    String type = params.getReportShareType();
    String dataId = params.getReportDataId();
    if (TextUtils.isEmpty(type) || TextUtils.isEmpty(dataId)) {
      return;
    }
    ContentApi.recordShareContent(type, dataId)
        .subscribeOn(Schedulers.io())
        .subscribe(
            Actions.empty(),
            RxActions.printThrowable("ShareContentRecordReporter_report_"));
  }

  /**
   * Checks run in priority order and the first match wins. Example: a libraryId together with
   * isBroadcast true gives "library". An unknown source gives "".
   */
  public static String resolveShareType(ShareParams params) {
    if (!TextUtils.isEmpty(params.getReportShareType())) {
      return params.getReportShareType();
    }
    if (!TextUtils.isEmpty(params.getLibraryArticleId())) {
      return TYPE_LIBRARY_ARTICLE;
    }
    if (!TextUtils.isEmpty(params.getLibraryId())) {
      return TYPE_LIBRARY;
    }
    if (params.isBroadcast()) {
      return TYPE_BROADCAST;
    }
    String source = params.getSource();
    if (TextUtils.equals("CommodityDetail", source)) {
      return TYPE_GOODS;
    }
    if (TextUtils.equals("Reader", source)
        || TextUtils.equals("LanvoDor", source)
        || TextUtils.equals("PlayerShare", source)) {
      return TYPE_ARTICLE;
    }
    if (TextUtils.equals("Album", source)) {
      return TYPE_ALBUM;
    }
    if (TextUtils.equals("ClassBook", source)) {
      return TYPE_CONTENT;
    }
    return "";
  }

  /**
   * An explicit report id wins whatever the type. Otherwise the type picks the field: article uses
   * the part id, and content, album, broadcast and goods all use the content id. Example: source
   * "Album" gives type album, which gives getContentId().
   */
  public static String resolveDataId(ShareParams params, String type) {
    if (!TextUtils.isEmpty(params.getReportDataId())) {
      return params.getReportDataId();
    }
    if (TextUtils.equals(TYPE_LIBRARY_ARTICLE, type)) {
      return params.getLibraryArticleId();
    }
    if (TextUtils.equals(TYPE_LIBRARY, type)) {
      return params.getLibraryId();
    }
    if (TextUtils.equals(TYPE_ARTICLE, type)) {
      return params.getPartId();
    }
    if (TextUtils.equals(TYPE_CONTENT, type)
        || TextUtils.equals(TYPE_ALBUM, type)
        || TextUtils.equals(TYPE_BROADCAST, type)
        || TextUtils.equals(TYPE_GOODS, type)) {
      return params.getContentId();
    }
    // An empty id here makes reportShare skip the request.
    return "";
  }
}
