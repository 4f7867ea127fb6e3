/*
 * Singleton data-access layer over the shared ObjectBox store. It inherits store and box access
 * from BoxStoreHolder and implements ObjectCache with Box put, get and removeAll calls. The query
 * helpers build a Query from a caller's QueryBuilder, run it, and close it in finally.
 * closeDatabase empties three boxes, closes the store, then drops the static reference so the next
 * access opens a new one.
 */
package app.database;

import com.elrelor.android.model.boxstore.LastMediaInfoEntity;
import com.elrelor.android.model.boxstore.available.AvailableMediaEntity;
import com.elrelor.android.model.boxstore.available.AvailableMediasEntity;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import io.objectbox.Box;
import app.card.ObjectCache;

/** ***********************************
 * 描述：数据库操作接口
 ************************************* */

public class BoxStoreDao extends BoxStoreHolder implements ObjectCache {

    public static BoxStoreDao instance;

    public static BoxStoreDao getInstance() {
        if (instance == null) {
            instance = new BoxStoreDao();
        }
        return instance;
    }

    /**
     * Box.put inserts or updates depending on the object's id; a null object is skipped and
     * returned unchanged.
     */
    @Override
    public <T> T save(Class<T> clazz, T object) {
        Box<T> box = getBox(clazz);
        if (null != object) {
            box.put(object);
        }
        return object;
    }

    @Override
    public <T> List<T> saveList(Class<T> clazz, List<T> list) {
        Box<T> box = getBox(clazz);
        if (null != list) {
            box.put(list);
        }
        return list;
    }

    /**
     * Delegates to save, so loading an object also writes it to its box.
     */
    @Override
    public <T> T load(Class<T> clazz, T object) {
        return save(clazz, object);
    }

    @Override
    public <T> T loadById(Class<T> clazz, long id) {
        Box<T> box = getBox(clazz);
        return box.get(id);
    }

    @Override
    public <T> T update(Class<T> clazz, T object) {
        Box<T> box = getBox(clazz);
        if (null != object) {
            box.put(object);
        }
        return object;
    }

    @Override
    public <T> void remove(Class<T> clazz) {
        Box<T> box = getBox(clazz);
        box.removeAll();
    }

    /**
     * The boxes are emptied while the store is still open. close() must come before closeBoxStore,
     * which only clears the static reference so that a later getBoxStore builds a new store.
     */
    public void closeDatabase() {
        getInstance().remove(LastMediaInfoEntity.class);
        getInstance().remove(AvailableMediasEntity.class);
        getInstance().remove(AvailableMediaEntity.class);
        getBoxStore().close();
        BoxStoreHolder.closeBoxStore();
    }

    /**
     * Skips offset results and returns at most limit of them: offset 20 and limit 10 gives results
     * 21 to 30. The query is closed even if find throws.
     */
    public <T> List<T> queryRange(long offset, long limit, QueryBuilder builder) {
        Query<T> query = buildQuery(builder);
        try {
            return query.find(offset, limit);
        } finally {
            query.close();
        }
    }

    public <T> List<T> queryList(QueryBuilder queryBuilder) {
        Query<T> query = buildQuery(queryBuilder);
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    public <T> T queryOne(QueryBuilder builder) {
        Query<T> query = buildQuery(builder);
        try {
            return query.findFirst();
        } finally {
            query.close();
        }
    }

    public static <S> QueryBuilder<S> newQueryBuilder(Class<S> clazz) {
        return BoxStoreDao.getInstance().getBox(clazz).query();
    }
}
