/*
 * Wraps androidx Pools.Pool instances so that acquire hands out a newly created object whenever
 * the wrapped pool is empty. FactoryPool sits between callers and the wrapped pool: on acquire it
 * marks Poolable objects as in use, and on release it clears that flag and runs a Resetter before
 * giving the object back. The static helpers build simple or synchronized pools, or pools of
 * ArrayLists that are cleared on release.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    /**
     * Capacity used by createDefaultListPool: at most 20 released lists are kept, and further
     * releases are refused by the underlying pool.
     */
    public static final int DEFAULT_POOL_SIZE = 20;
    /**
     * Verbose logging on this tag reports each object the factory has to create.
     */
    public static final String TAG = "FactoryPools";
    /**
     * Shared resetter that leaves objects unchanged; getNoOpResetter hands it out cast to any
     * element type, which works because reset ignores its argument.
     */
    public static final Resetter<Object>  NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object var) {}
    };

    /**
     * FactoryPool sets the PoolState in-use flag of these objects on acquire and clears it on
     * release.
     */
    public interface Poolable{
        @NonNull
        PoolState getPoolState();
    }

    /**
     * Runs in FactoryPool.release before the object goes back into the pool, so it can clear state
     * left from its last use.
     */
    public interface Resetter<T>{
        void reset(@NonNull T var);
    }

    /**
     * Called only when the wrapped pool has no object to hand out.
     */
    public interface Factory<T>{
        T create();
    }

    /**
     * Uses the no-op resetter, so released objects keep whatever state they had.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T>createPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory){
        return createPoolWithResetter(pool, factory, FactoryPools.<T>getNoOpResetter());
    }

    @NonNull
    public static <T> Pools.Pool<T> createPoolWithResetter(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @NonNull
    public static <T> Resetter<T> getNoOpResetter() {
        return (Resetter) NO_OP_RESETTER;
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T>createSimplePool(int size, @NonNull Factory<T> factory){
        return createPool(new Pools.SimplePool<T>(size), factory);
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T>createSynchronizedPool(int size, @NonNull Factory<T> factory){
        return createPool(new Pools.SynchronizedPool<T>(size), factory);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>>createDefaultListPool(){
        return createListPool(DEFAULT_POOL_SIZE);

    }

    /**
     * An acquired list is always empty: the factory makes new ArrayLists, and released lists are
     * cleared; ArrayList is not Poolable, so there is no in-use tracking.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>>createListPool(int size){
        Factory<List<T>> factory = new Factory<List<T>>(){
            @Override
            @NonNull
            public List<T> create(){return new ArrayList<>();}
        };
        Resetter<List<T>> resetter = new Resetter<List<T>>() {
            @Override
            public void reset(@NonNull List<T> object) {
                object.clear();
            }
        };
        return createPoolWithResetter(new Pools.SynchronizedPool<List<T>>(size), factory, resetter);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T>{
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire(){
            // For example, a fresh pool of size 20 that nothing has been released into returns
            // null here, so every acquire goes to the factory.
            T result = pool.acquire();
            if(result == null){
                result = factory.create();
                if(Log.isLoggable(TAG, Log.VERBOSE)){
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            if(result instanceof Poolable){
                ((Poolable) (result)).getPoolState().setInUse(true);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance){
            if(instance instanceof FactoryPools.Poolable){
                ((Poolable) (instance)).getPoolState().setInUse(false);
            }
            // Reset runs before pool.release, so the object is reset even when a full pool refuses
            // it and false is returned.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
