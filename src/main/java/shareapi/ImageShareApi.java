/*
 * Share builder for an image given by its local path.
 */
package shareapi;

import sharebuilder.ShareBaseApi;

/**
 * 图片分享：本地图片路径
 */
public interface ImageShareApi extends ShareBaseApi {
    ImageShareApi setImageLocalUrl(String imageLocalUrl);
}
