// Stand-in for Realm's RealmObject (io.realm:realm-android-library needs Android-only native code):
// the base class of stored entities; the in-memory Realm keeps the objects themselves.
package io.realm;

public abstract class RealmObject {
}
