/*
 * Chained setters for a share's image URL and cover URL.
 */
package sharebuilder;

/**
 * 分享内容的图片
 */
public interface ShareContentApi {
    ShareContentApi setImageUrl(String imageUrl);

    ShareContentApi setCoverUrl(String coverUrl);
}
