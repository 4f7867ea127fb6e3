/*
 * Builds mini-program page paths from ids. Each builder that takes an argument returns "" for a
 * null or empty id and otherwise appends the id as is, with no encoding; productLink shares the
 * goods-detail path.
 */
package app.share4;

import android.text.TextUtils;

public final class ShareLinks {

    public static String memberLink(String contentId) {
        return TextUtils.isEmpty(contentId) ? "" : "/pages/member/member?type=" + contentId;
    }

    public static String productLink(String contentId) {
        return goodsDetailLink(contentId);
    }

    public static String goodsDetailLink(String contentId) {
        return TextUtils.isEmpty(contentId) ? "" : "/pages/goods/goodsDetail/goodsDetail?goods_id=" + contentId;
    }

    public static String contentDetailLink(String partId) {
        return TextUtils.isEmpty(partId) ? "" : "/pages/content/contentDetail?contentId=" + partId;
    }

    public static String articleLink(String articleId) {
        return TextUtils.isEmpty(articleId) ? "" : "/pages/article/article?article_id=" + articleId;
    }

    public static String albumLink(String albumId) {
        return TextUtils.isEmpty(albumId) ? "" : "/pages/album/albumDetail?albumId=" + albumId;
    }

    public static String libraryArticleLink(String articleId) {
        return TextUtils.isEmpty(articleId) ? "" : "/pages/library-article/library-article?library_article_id=" + articleId;
    }

    public static String libraryScholarLink(String libraryId) {
        // library_id ends up as its own query parameter of the webview page, next to url, not
        // inside the url value.
        return TextUtils.isEmpty(libraryId) ? "" : "/pages/webview/webview?url=library/scholar&library_id=" + libraryId;
    }

    /**
     * The only builder with a fixed result and no empty case.
     */
    public static String libraryIndexLink() {
        return "/pages/webview/webview?url=library/index";
    }
}
