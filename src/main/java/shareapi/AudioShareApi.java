/*
 * Link share builder that adds a setter for the audio URL.
 */
package shareapi;

import sharebuilder.LinkShareApi;

/**
 * 音频分享：链接分享加上音频地址
 */
public interface AudioShareApi extends LinkShareApi {
    AudioShareApi setAudioUrl(String audioUrl);
}
