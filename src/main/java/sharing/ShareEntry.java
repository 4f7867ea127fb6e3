/*
 * Picks the kind of content to share and returns the builder for that kind.
 */
package sharing;

import media.ImageShare;

/**
 * 选择分享内容的类型
 */
public interface ShareEntry {
    MiniProgramShare miniProgram();

    ImageShare image();

    MusicShare music();

    TextShare text();

    VideoShare video();

    WebpageShare webpage();
}
