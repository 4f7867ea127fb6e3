package callback;

/**
 * 回传一个结果
 */
public interface ResultCallback<T> {
    void call(T result);
}
