package source;

/**
 * What a processor is built over.
 */
public interface Source {
}
