/*
 * Lets many threads feed one consumer without overlapping calls. The first caller becomes the
 * emitter, and later callers append to a shared queue under the lock. The emitter keeps swapping
 * the queue out and delivering its contents until it finds none left.
 */
package app.rx.subject;

import rx.functions.Action1;

/**
 * Serializes calls to the wrapped action. Values arriving while another thread is emitting
 * are queued, and the emitting thread drains the queue before giving up the emission.
 */
public final class SerializedAction<T> implements Action1<T> {

    public static final int BATCH_SIZE = 1024;

    public final Action1<? super T> consumer;

    public SerializedAction(Action1<? super T> consumer) {
        this.consumer = consumer;
    }

    /**
     * Both fields are read and written only inside synchronized (this); emitting is true while
     * some thread owns delivery.
     */
    public boolean emitting;
    public Queue<T> queue;

    public static final class Queue<T> {

        public T[] items;
        public int size;

        /**
         * Lazily allocates 16 slots, then grows by a quarter whenever full, e.g. 16 to 20 to 25
         * slots.
         */
        public void add(T item) {
            Object[] elements = this.items;
            int size = this.size;

            if (elements == null) {
                elements = new Object[16];
                items = (T[])elements;
            } else
            if (size == elements.length) {
                Object[] next = new Object[size + (size >> 2)];
                System.arraycopy(elements, 0, next, 0, size);
                elements = next;

                items = (T[])next;
            }

            elements[size] = item;

            this.size = size + 1;
        }
    }

    @Override
    public void call(T value) {
        synchronized (this) {
            if (emitting) {
                Queue<T> q = queue;
                if (q == null) {
                    q = new Queue<>();
                    queue = q;
                }
                q.add(value);
                return;
            }
            // Set before leaving the lock, so any concurrent call queues its value instead of
            // delivering it.
            emitting = true;
        }
        deliver(value);
        for (;;) {
            for (int i = 0; i < BATCH_SIZE; i++) {
                Queue<T> q;
                synchronized (this) {
                    q = queue;
                    if (q == null) {
                        emitting = false;
                        return;
                    }
                    // Detaching the queue lets other threads start a fresh one while this batch is
                    // delivered outside the lock.
                    queue = null;
                }
                // Only the first size slots hold queued values; unused capacity past size is null.
                T[] items = q.items;
                for (int j = 0; j < q.size; j++) {
                    deliver(items[j]);
                }
            }
        }
    }

    private void deliver(T v) {
        // If the consumer throws, emitting is cleared so a later call can become the emitter, and
        // the exception is rethrown to the caller.
        try {
            consumer.call(v);
        } catch (Throwable t) {
            synchronized (this) {
                emitting = false;
            }
            throw t;
        }
    }
}
