/*
 * A single yes-or-no query that the holder asks each time it needs the answer.
 */
package app.card;

/**
 * 返回一个布尔判断结果，如当前是否允许播放
 */
public interface BooleanCallback {
    boolean check();
}
