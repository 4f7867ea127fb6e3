/*
 * Media share builder that adds a music page URL and a music data URL.
 */
package sharing;

import media.MediaShare;

public interface MusicShare extends MediaShare {
    MusicShare setMusicUrl(String musicUrl);

    MusicShare setMusicDataUrl(String musicDataUrl);
}
