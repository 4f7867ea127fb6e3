/*
 * Wraps a Source and turns it into a Processor through the static FACTORY, one DefaultFactory
 * shared by every holder.
 */
package factory.core;

import processing.DefaultFactory;
import processing.Processor;

import source.Source;

public class FactoryHolder {
    public static final Creator FACTORY = new DefaultFactory();
    public Source source;

    public FactoryHolder(Source source) {
        this.source = source;
    }

    public Processor create() {
        return FACTORY.create(source);
    }

    public interface Creator {
        Processor create(Source source);
    }
}
