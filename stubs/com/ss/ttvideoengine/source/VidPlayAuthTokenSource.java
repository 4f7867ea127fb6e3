/* Stand-in for ByteDance TTVideoEngine (not served by any registry): only the members the app calls. */
package com.ss.ttvideoengine.source;

import com.ss.ttvideoengine.Resolution;

/** A VOD id with its play token; only the vendor's service resolves it to a URL. */
public class VidPlayAuthTokenSource {
    private final String vid;
    private final String playAuthToken;
    private final Resolution resolution;

    private VidPlayAuthTokenSource(String vid, String playAuthToken, Resolution resolution) {
        this.vid = vid;
        this.playAuthToken = playAuthToken;
        this.resolution = resolution;
    }

    public String vid() {
        return vid;
    }

    public static class Builder {
        private String vid;
        private String playAuthToken;
        private Resolution resolution = Resolution.Undefine;

        public Builder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder setPlayAuthToken(String playAuthToken) {
            this.playAuthToken = playAuthToken;
            return this;
        }

        public Builder setResolution(Resolution resolution) {
            this.resolution = resolution;
            return this;
        }

        public VidPlayAuthTokenSource build() {
            return new VidPlayAuthTokenSource(vid, playAuthToken, resolution);
        }
    }
}
