package processing;

import factory.core.FactoryHolder;
import source.Source;

/**
 * The shared creator of {@link FactoryHolder}: builds one processor per call over the given source.
 */
public class DefaultFactory implements FactoryHolder.Creator {
    @Override
    public Processor create(Source source) {
        return new Processor(source);
    }
}
