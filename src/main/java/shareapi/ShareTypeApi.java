/*
 * Entry point that picks a share form and returns the builder for that form.
 */
package shareapi;

import sharebuilder.ArticleShareApi;
import sharebuilder.LinkShareApi;

/**
 * 选择分享的形式
 */
public interface ShareTypeApi {
    AudioShareApi audioShare();

    LinkShareApi linkShare();

    ImageShareApi imageShare();

    ArticleShareApi articleShare();
}
