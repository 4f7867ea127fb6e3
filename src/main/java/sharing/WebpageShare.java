/*
 * Media share builder that adds the URL of the shared webpage.
 */
package sharing;

import media.MediaShare;

public interface WebpageShare extends MediaShare {
    WebpageShare setWebpageUrl(String url);
}
