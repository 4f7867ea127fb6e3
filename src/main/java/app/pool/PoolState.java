package app.pool;

/**
 * The pool-side state of a {@link FactoryPools.Poolable}: the pool sets it on each acquire and
 * release.
 */
public class PoolState {
    public volatile boolean inUse;

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }
}
