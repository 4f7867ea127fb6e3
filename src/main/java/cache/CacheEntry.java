package cache;

/**
 * {@code CacheEntry} represents a single cache entry.
 */
public class CacheEntry<T> {

    public final T value;
    public final boolean expirable;
    public final long expiresAt;

    public CacheEntry(T value) {
        this(value, false, 0);
    }

    /**
     * expiresAt is an absolute time in epoch milliseconds, compared with System.currentTimeMillis;
     * it is ignored when expirable is false.
     */
    public CacheEntry(T value, boolean expirable, long expiresAt) {
        this.value = value;
        this.expirable = expirable;
        this.expiresAt = expiresAt;
    }
    
    public T getValue() {
        return value;
    }

    /**
     * Tells whether this {@code CacheEntry} is expirable.
     * Expirable means that it will expire in future.
     *
     * @return true if this cache entry is expirable, otherwise false.
     */
    public boolean isExpirable() {
        return expirable;
    }

    /**
     * Tells whether this {@code CacheEntry} is expired at the time this method is called.
     * It always returns false if the cache entry is not expirable.
     *
     * @return true if expired, otherwise false
     */
    public boolean isExpired() {
        // An entry counts as expired from the instant expiresAt is reached: with expiresAt 5000, a
        // call at 5000 already returns true.
        return isExpirable() && (System.currentTimeMillis() - this.expiresAt) >= 0;
    }

}
