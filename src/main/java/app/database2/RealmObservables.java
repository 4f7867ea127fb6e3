package app.database2;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import vi.BaseEntity;
import vi.EntityRelation;
import vi.ManagedList;

/**
 * Util for {@link Observable} creation.
 */
public class RealmObservables {

    /**
     * The query runs inside the write transaction of RealmOnSubscribe, so it may both read and
     * write.
     */
    public static <T> Observable<T> createObservable(final Func1<Realm, T> query) {
        return Observable.create(new RealmOnSubscribe<T>() {
            @Override
            public T executeTransaction(Realm realm) {
                Object object = query.call(realm);

                // Entity and list results are passed to the realm before the transaction ends. Any
                // other value, including null, is emitted as returned.
                if (object != null) {
                    if (object instanceof BaseEntity) {
                        return (T) realm.q0((BaseEntity) object);
                    }
                    if (object instanceof ManagedList) {
                        return (T) realm.o0((List) object);
                    }
                    if (object instanceof EntityRelation) {
                        return (T) realm.o0((List) object);
                    }
                }
                return (T) object;
            }
        });
    }

}
