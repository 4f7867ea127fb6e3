package processing;

import source.Source;

/**
 * The product of a creator: works over the source it was built for.
 */
public class Processor {
    public final Source source;

    public Processor(Source source) {
        this.source = source;
    }
}
