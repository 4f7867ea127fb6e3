/*
 * A size-bounded cache. Passing true as the third super argument selects access order, so each
 * read moves an entry to the tail. After a put pushes the size past capacity, removeEldestEntry
 * drops the head entry.
 */
package com.elrelor.android.entity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 自定义 HashMap 缓存容器
 *
 * @param <K> 键
 * @param <V> 值
 */
public class LimitLinkedHashMap<K, V> extends LinkedHashMap<K, V> {

    private volatile int capacity = 5;

    public LimitLinkedHashMap() {
        super(5, 0.75F, true);
    }

    public LimitLinkedHashMap(int capacity) {
        super(capacity, 0.75F, true);
        this.capacity = capacity;
    }

    public synchronized void setCapacity(int capacity) {
        this.capacity = capacity;
        // The iterator starts at the least recently accessed entry, so shrinking a full map from 5
        // to 3 removes the two oldest entries.
        Iterator<Map.Entry<K, V>> iterator = entrySet().iterator();
        while (size() > this.capacity) {
            if (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            } else {
                break;
            }
        }
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // 当 容器大小超过 设置的容量大小 删除 eldest
        return size() > capacity;
    }
}
