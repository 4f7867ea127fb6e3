/*
 * Declares an empty public class with no fields or methods.
 */
package app.fragment;

public class EmptyPlaceholder {
}
