/*
 * Turns a query function into an Observable that runs it in a write transaction through
 * RealmOnSubscribe and emits the result.
 */
package app.database2;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.RealmList;

/**
 * Util for {@link Observable} creation.
 */
public class RealmObservables {

    public static <T> Observable<T> createObservable(final Func1<Realm, T> query) {
        return Observable.create(new RealmOnSubscribe<T>() {
            @Override
            public T executeTransaction(Realm realm) {
                Object object = query.call(realm);

                // Realm objects, lists and results are copied into detached objects with
                // copyFromRealm, since the Realm closes right after emission. Null and any other
                // value pass through unchanged.
                if (object != null) {
                    if (object instanceof RealmObject) {
                        return (T) realm.copyFromRealm((RealmObject) object);
                    }
                    if (object instanceof RealmList) {
                        return (T) realm.copyFromRealm((List) object);
                    }
                    if (object instanceof RealmResults) {
                        return (T) realm.copyFromRealm((List) object);
                    }
                }
                return (T) object;
            }
        });
    }

}
