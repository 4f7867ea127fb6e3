package app.database2;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Runs a Realm write transaction once and emits its result to every subscriber that joined it.
 */
public abstract class RealmOnSubscribe<T> implements Observable.OnSubscribe<T> {

    /**
     * subscribers is guarded by lock in call and in unsubscription. cancelled becomes true when
     * the last subscriber leaves.
     */
    public final String realmName;
    public final List<Subscriber<? super T>> subscribers = new ArrayList<>();
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final Object lock = new Object();

    public RealmOnSubscribe() {
        this(null);
    }

    public RealmOnSubscribe(String realmName) {
        this.realmName = realmName;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        boolean subscribe = false;
        synchronized (lock) {
            boolean current = cancelled.get();
            // A subscriber that arrives while subscribers is empty or cancelled is set starts a
            // new execution. Any other subscriber only joins the running one and receives its
            // result.
            if (current || subscribers.isEmpty()) {
                subscribe = true;
                cancelled.set(false);
            } else {
                // An execution is already running: join it instead of starting another one.
                subscriber.add(createSubscription(subscriber));
                subscribers.add(subscriber);
                return;
            }
            if (subscribe) {
                subscriber.add(createSubscription(subscriber));
                subscribers.add(subscriber);
            }
        }

        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
        configBuilder.deleteRealmIfMigrationNeeded();

        if (realmName != null) {
            configBuilder.name(realmName);
        }
        Realm realm = Realm.getInstance(configBuilder.build());
        T result = null;
        boolean isError = false;
        try {
            // If every subscriber left before this point, no transaction is opened and nothing is
            // emitted.
            if (!cancelled.get()) {
                realm.beginTransaction();
                result = executeTransaction(realm);

                // Cancellation during executeTransaction rolls the writes back instead of
                // committing them.
                if (!cancelled.get()) {
                    realm.commitTransaction();
                } else {
                    // This cancellation reason *should* be due to un-subscription.
                    realm.cancelTransaction();
                }
            }
        } catch (RuntimeException re) {
            // Runtime exceptions reach subscribers wrapped in RealmException, while Errors are
            // passed through as they are. Either way the transaction is cancelled and onCompleted
            // is not sent.
            realm.cancelTransaction();
            isError = true;
            notifyError(new RealmException("Error during transaction.", re));
        } catch (Error e) {
            realm.cancelTransaction();
            isError = true;
            notifyError(e);
        }

        // Emit the result to the Observers if no error has happened and we're still subscribed.
        if (!cancelled.get() && !isError) {
            // The result is emitted before the realm is closed, so subscribers receive it while
            // the instance is still open.
            notifyNext(result);
        }

        // A failure while closing is reported through onError and suppresses onCompleted.
        try {
            realm.close();
        } catch (RealmException e) {
            notifyError(e);
            isError = true;
        }

        // Notify the Observers about the completion of the query. If an error happened then it has already been
        // notified.
        if (!isError) {
            notifyCompleted();
        }

        // Make sure that we don't lock ourselves out if the completion handler stops the subscribers.
        cancelled.set(false);

    }

    /**
     * notifyError and notifyNext iterate by index over the live list, so a subscriber removed during a
     * callback shifts the remaining ones. notifyCompleted iterates over a copy.
     */
    public final void notifyCompleted() {
        List<Subscriber<? super T>> snapshot;
        synchronized (lock) {
            snapshot = new ArrayList<>(subscribers);
        }
        for (Subscriber<? super T> s : snapshot) {
            s.onCompleted();
        }
    }

    public final void notifyError(Throwable error) {
        for (int i = 0; i < subscribers.size(); i++) {
            subscribers.get(i).onError(error);
        }
    }

    public final void notifyNext(T data) {
        for (int i = 0; i < subscribers.size(); i++) {
            subscribers.get(i).onNext(data);
        }
    }


    /**
     * The returned subscription is attached to the subscriber, so unsubscribing runs this removal.
     */
    @NonNull
    public final Subscription createSubscription(final Subscriber<? super T> subscriber) {

        return Subscriptions.create(new Action0() {
            @Override
            public void call() {
                // Remove this subscriber under the lock and cancel the execution if it was the last one.
                synchronized (lock) {
                    subscribers.remove(subscriber);
                    if (subscribers.isEmpty()) {
                        cancelled.set(true);
                    }
                }
            }
        });
    }

    /**
     * Does the work inside the open write transaction of the given {@code realm} and returns the value to emit.
     */
    public abstract T executeTransaction(Realm realm);
}
