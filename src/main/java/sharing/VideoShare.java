/*
 * Media share builder that adds the URL of the video.
 */
package sharing;

import media.MediaShare;

public interface VideoShare extends MediaShare {
    VideoShare setVideoUrl(String videoUrl);
}
