/*
 * Adds title and description setters to an image share builder.
 */
package media;

/**
 * 带标题、描述和缩略图的分享
 */
public interface MediaShare extends ImageShare {
    MediaShare setTitle(String title);

    MediaShare setDescription(String description);
}
