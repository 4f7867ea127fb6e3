/*
 * Article share builder that also sets the URL to open.
 */
package sharebuilder;

/**
 * 链接分享：文章内容加上跳转地址
 */
public interface LinkShareApi extends ArticleShareApi {
    LinkShareApi setTargetUrl(String targetUrl);
}
