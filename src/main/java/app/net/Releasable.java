/*
 * Contract for objects whose owner calls destroy to release them.
 */
package app.net;

public interface Releasable {
    void destroy();
}
