/*
 * Share builder for one image, given as a local path, a resource id or a URL, and sent with
 * send().
 */
package media;

import request.Chainable;

/**
 * 分享图片：本地路径、资源或网络地址三选一
 */
public interface ImageShare extends Chainable {
    ImageShare setImagePath(String imagePath);

    ImageShare setImageResource(int imageResId);

    ImageShare setImageUrl(String imageUrl);
}
