/*
 * Runs a query from a stored QueryBuilder against the BoxStoreDao singleton and reports through
 * callbacks set by the chained setters. Each find method first checks for a builder. Without one,
 * only onError receives a message. Otherwise the query runs synchronously on the calling thread,
 * and notifyResult calls onSuccess then onFinish.
 */
package app.database;

import io.objectbox.query.QueryBuilder;

import rx.functions.Action0;
import rx.functions.Action1;

public class QueryExecutor<T> {
    /**
     * 查询结果回调
     */
    public Action1<T> onSuccess;
    /**
     * 查询错误回调
     */
    public Action1<String> onError;
    /**
     * 整个查询流程结束回调
     */
    public Action0 onFinish;

    /**
     * 查询条件
     */
    public QueryBuilder queryBuilder;

    /**
     * Either callback may be unset. onFinish is reached only on this path, so a missing builder or
     * an exception thrown by the query never triggers it.
     */
    public final void notifyResult(T t) {
        if (onSuccess != null) {
            onSuccess.call(t);
        }
        if (onFinish != null) {
            onFinish.call();
        }
    }

    /**
     * 判断是否添加查询条件
     *
     * @return true正常, false有异常
     */
    public boolean hasQueryBuilder() {
        if (queryBuilder == null) {
            if (onError != null) {
                onError.call("请添加查询条件 QueryBuilder ！！！");
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 查询所有
     */
    public BoxStoreDao findAll() {
        if (!hasQueryBuilder()) {
            return BoxStoreDao.getInstance();
        }
        // The list result is cast to T unchecked, so T must be a List type for findAll and
        // findRange; otherwise a ClassCastException appears where onSuccess uses the value.
        notifyResult((T) BoxStoreDao.getInstance().queryList(queryBuilder));
        return BoxStoreDao.getInstance();
    }

    /**
     * 查询区间
     *
     * @param offset 偏移位置
     * @param limit  偏移长度
     */
    public BoxStoreDao findRange(long offset, long limit) {
        if (!hasQueryBuilder()) {
            return BoxStoreDao.getInstance();
        }
        notifyResult((T) BoxStoreDao.getInstance().queryRange(offset, limit, queryBuilder));
        return BoxStoreDao.getInstance();
    }

    /**
     * 查询一条
     */
    public BoxStoreDao findOne() {
        if (!hasQueryBuilder()) {
            return BoxStoreDao.getInstance();
        }
        notifyResult(BoxStoreDao.getInstance().queryOne(queryBuilder));
        return BoxStoreDao.getInstance();
    }

    /**
     * 整个查询流程结束回调
     */
    public QueryExecutor<T> setOnFinish(Action0 onFinish) {
        this.onFinish = onFinish;
        return this;
    }

    public QueryExecutor<T> setOnError(Action1<String> onError) {
        this.onError = onError;
        return this;
    }

    public QueryExecutor<T> setOnSuccess(Action1<T> onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    public QueryExecutor<T> setQueryBuilder(QueryBuilder queryBuilder) {
        this.queryBuilder = queryBuilder;
        return this;
    }
}
