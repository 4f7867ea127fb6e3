/*
 * Adds chained title and summary setters to the base share builder.
 */
package sharebuilder;

/**
 * 文章分享的标题和摘要
 */
public interface ArticleShareApi extends ShareBaseApi {
    ArticleShareApi setTitle(String title);

    ArticleShareApi setSummary(String summary);
}
