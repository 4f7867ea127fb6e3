// Stand-in for Realm (io.realm:realm-android-library needs Android-only native code): a working
// in-memory store. Each configuration name holds one store of entity objects for the process;
// write transactions are serialised per store and a cancelled one restores the stored objects and
// their fields as they were when it began.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    static final Map<String, Store> STORES = new HashMap<>();
    static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    static RealmConfiguration defaultConfiguration;

    final Store store;
    boolean inTransaction;
    boolean closed;

    Realm(Store store) {
        this.store = store;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Store store;
        synchronized (STORES) {
            store = STORES.get(configuration.name);
            if (store == null) {
                store = new Store(configuration.schemaVersion);
                STORES.put(configuration.name, store);
            }
        }
        synchronized (store) {
            if (store.schemaVersion != configuration.schemaVersion) {
                if (configuration.schemaVersion < store.schemaVersion) {
                    throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                            + " is less than last set version " + store.schemaVersion + ".");
                }
                if (configuration.deleteRealmIfMigrationNeeded) {
                    store.tables.clear();
                }
                store.schemaVersion = configuration.schemaVersion;
            }
        }
        // Each call gives a new instance here, with no per-thread caching, reference count or
        // thread check. Realm caches its instances per thread and throws when one is used from
        // another thread.
        return new Realm(store);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        synchronized (store) {
            store.snapshot();
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        synchronized (store) {
            store.dropSnapshot();
        }
        inTransaction = false;
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (store) {
            store.restore();
        }
        inTransaction = false;
        store.writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            throw new io.realm.exceptions.RealmException("Error during transaction.", e);
        }
        commitTransaction();
    }

    /**
     * No primary-key check is made here, unlike Realm, which throws from createObject(Class) for a
     * class that has a primary key.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        // The stored object is a plain instance. Its fields can be changed outside a transaction,
        // and closing the Realm does not invalidate it, unlike a managed Realm object.
        E object = newInstance(clazz);
        synchronized (store) {
            store.table(clazz).add(object);
        }
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Any RealmObject is copied here, including one that is not in the store, unlike Realm, which
     * throws IllegalArgumentException for unmanaged objects.
     */
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        checkOpen();
        synchronized (store) {
            return copy(realmObject, new IdentityHashMap<>());
        }
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        synchronized (store) {
            Map<Object, Object> copied = new IdentityHashMap<>();
            for (E object : realmObjects) {
                copies.add(copy(object, copied));
            }
        }
        return copies;
    }

    public void close() {
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    <E extends RealmObject> List<E> findAll(Class<E> clazz, List<RealmQuery.Condition> conditions) {
        checkOpen();
        List<E> result = new ArrayList<>();
        synchronized (store) {
            for (RealmObject object : store.table(clazz)) {
                if (RealmQuery.matches(object, conditions)) {
                    result.add(clazz.cast(object));
                }
            }
        }
        return result;
    }

    boolean delete(Collection<?> objects) {
        checkInTransaction();
        boolean deleted = false;
        synchronized (store) {
            for (Object object : objects) {
                List<RealmObject> table = store.tables.get(object.getClass());
                if (table == null) {
                    continue;
                }
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == object) {
                        table.remove(i);
                        deleted = true;
                        break;
                    }
                }
            }
        }
        return deleted;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new io.realm.exceptions.RealmException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || Modifier.isTransient(modifiers)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' does not exist in class '" + clazz.getSimpleName() + "'.");
    }

    @SuppressWarnings("unchecked")
    static <E> E copy(E object, Map<Object, Object> copied) {
        if (!(object instanceof RealmObject)) {
            return object;
        }
        Object done = copied.get(object);
        if (done != null) {
            return (E) done;
        }
        E copy = (E) newInstance(object.getClass());
        copied.put(object, copy);
        try {
            for (Field field : fields(object.getClass())) {
                Object value = field.get(object);
                if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object item : (RealmList<?>) value) {
                        list.add(copy(item, copied));
                    }
                    value = list;
                } else if (value instanceof RealmResults) {
                    value = null;
                } else {
                    value = copy(value, copied);
                }
                field.set(copy, value);
            }
        } catch (IllegalAccessException e) {
            throw new io.realm.exceptions.RealmException("Could not copy " + object.getClass().getName(), e);
        }
        return copy;
    }

    static final class Store {
        long schemaVersion;
        final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
        final ReentrantLock writeLock = new ReentrantLock();
        Map<Class<?>, List<RealmObject>> tablesBefore;
        Map<RealmObject, Object[]> fieldsBefore;

        Store(long schemaVersion) {
            this.schemaVersion = schemaVersion;
        }

        List<RealmObject> table(Class<?> clazz) {
            List<RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }

        void snapshot() {
            tablesBefore = new LinkedHashMap<>();
            fieldsBefore = new IdentityHashMap<>();
            try {
                for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
                    tablesBefore.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                    for (RealmObject object : entry.getValue()) {
                        List<Field> fields = fields(object.getClass());
                        Object[] values = new Object[fields.size()];
                        for (int i = 0; i < values.length; i++) {
                            Object value = fields.get(i).get(object);
                            values[i] = value instanceof RealmList ? new ArrayList<>((RealmList<?>) value) : value;
                        }
                        fieldsBefore.put(object, values);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new io.realm.exceptions.RealmException("Could not begin the transaction", e);
            }
        }

        @SuppressWarnings("unchecked")
        void restore() {
            tables.clear();
            tables.putAll(tablesBefore);
            try {
                for (Map.Entry<RealmObject, Object[]> entry : fieldsBefore.entrySet()) {
                    RealmObject object = entry.getKey();
                    List<Field> fields = fields(object.getClass());
                    Object[] values = entry.getValue();
                    for (int i = 0; i < values.length; i++) {
                        Field field = fields.get(i);
                        Object current = field.get(object);
                        if (current instanceof RealmList && values[i] instanceof List) {
                            ((RealmList<Object>) current).clear();
                            ((RealmList<Object>) current).addAll((List<Object>) values[i]);
                        } else {
                            field.set(object, values[i]);
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                throw new io.realm.exceptions.RealmException("Could not cancel the transaction", e);
            }
            dropSnapshot();
        }

        void dropSnapshot() {
            tablesBefore = null;
            fieldsBefore = null;
        }
    }
}
