/* Stand-in for ByteDance TTVideoEngine (not served by any registry): only the members the app calls. */
package com.ss.ttvideoengine.source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Plays one of its URL items (the first). */
public class DirectUrlSource {
    private final List<UrlItem> items;

    private DirectUrlSource(List<UrlItem> items) {
        this.items = Collections.unmodifiableList(items);
    }

    public List<UrlItem> items() {
        return items;
    }

    public static class Builder {
        private final List<UrlItem> items = new ArrayList<>();

        /**
         * The id is ignored in this stub, while the vendor's builder stores it on the source.
         */
        public Builder setVid(String vid) {
            return this;
        }

        public Builder addItem(UrlItem item) {
            items.add(item);
            return this;
        }

        public DirectUrlSource build() {
            return new DirectUrlSource(new ArrayList<>(items));
        }
    }

    public static class UrlItem {
        private final String url;

        private UrlItem(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public static class Builder {
            private String url;

            public Builder setUrl(String url) {
                this.url = url;
                return this;
            }

            /**
             * The cache key is dropped in this stub, while the vendor's item keeps it to name the
             * media in its cache.
             */
            public Builder setCacheKey(String cacheKey) {
                return this;
            }

            public UrlItem build() {
                return new UrlItem(url);
            }
        }
    }
}
