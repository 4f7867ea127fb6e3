/*
 * Minimal contract: remove one key, clear all entries, close.
 */
package cache;

import androidx.annotation.NonNull;

/**
 * Description: 简易缓存
 */

public interface SimpleCache {
    void remove(@NonNull String key);
    void clear();
    void close();
}
