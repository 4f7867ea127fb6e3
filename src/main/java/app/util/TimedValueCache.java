/*
 * Holds one String in static fields along with the time it was saved. The value is cleared only
 * when checkExpiry runs and finds it older than ONE_DAY_MS; getValue itself never checks its age.
 */
package app.util;

import android.text.TextUtils;

/**
 * 时效缓存工具类
 * 存储一个String值，存储时间超过24小时后在检查时清除
 */
public class TimedValueCache {
    
    public static String savedValue = "";
    public static long savedTimeMillis = 0;
    
    // 24小时的毫秒数
    public static final long ONE_DAY_MS = 24 * 60 * 60 * 1000L;
    
    /**
     * 存储值，自动记录当前时间
     */
    public static void save(String value) {
        // An empty value only zeroes the timestamp and leaves the previous value in place. The
        // next checkExpiry then restamps that value with the current time.
        if (TextUtils.isEmpty(value)) {
            savedTimeMillis = 0;
            return;
        }
        savedValue = value;
        savedTimeMillis = System.currentTimeMillis();
    }
    
    /**
     * 获取值
     */
    public static String getValue() {
        return savedValue;
    }
    
    /**
     * 获取保存的时间戳（用于判断）
     */
    public static long getSavedTime() {
        return savedTimeMillis;
    }
    
    /**
     * 手动清空
     */
    public static void clear() {
        savedValue = "";
        savedTimeMillis = 0;
    }
    
    /**
     * 检查是否超过24小时，若超过则清空
     */
    public static void checkExpiry() {
        if (TextUtils.isEmpty(savedValue)) {
            // 如果值为空，时间戳也应清空
            clear();
            return;
        }
        
        if (savedTimeMillis <= 0) {
            // 如果有值但无时间戳，则补时间戳
            if (!TextUtils.isEmpty(savedValue)) {
                savedTimeMillis = System.currentTimeMillis();
            } else {
                clear();
            }
            return;
        }
        
        long now = System.currentTimeMillis();
        // Example: a value saved at time t is kept by a check at t + 86,400,000 and cleared by a
        // check at t + 86,400,001.
        if ((now - savedTimeMillis) > ONE_DAY_MS) {
            clear();
        }
    }
}
