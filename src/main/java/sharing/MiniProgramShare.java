/*
 * Media share builder that adds a webpage URL, a user name, a path and an int type for a mini
 * program.
 */
package sharing;

import media.MediaShare;

public interface MiniProgramShare extends MediaShare {
    MiniProgramShare setWebpageUrl(String webpageUrl);

    MiniProgramShare setUserName(String userName);

    MiniProgramShare setPath(String path);

    MiniProgramShare setMiniprogramType(int miniprogramType);
}
