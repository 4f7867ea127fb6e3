/*
 * Holds one shared function that returns its argument unchanged, and hands that same instance out
 * under any type through an unchecked cast.
 */
package app.rx.subject;

import rx.functions.Func1;

public final class IdentityFunctions {

    public static final Func1<Object, Object> IDENTITY = new Func1<Object, Object>() {
        @Override
        public Object call(Object t) {
            return t;
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Func1<T, T> identity() {
        return (Func1<T, T>)IDENTITY;
    }
}
