/*
 * Immutable setting for MemoryCache's maximum entry count. create() gives the default of 128
 * entries.
 */
package memory;

/**
 * Description: 内存缓存配置
 */
public final class MemoryCacheConfig {
    public static final int DEFAULT_MAX_ENTRIES = 128;

    public final int maxEntries;

    public MemoryCacheConfig(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    public static MemoryCacheConfig create() {
        return new MemoryCacheConfig(DEFAULT_MAX_ENTRIES);
    }
}
