/*
 * Setters for text properties such as font, size and color, each returning T; the interface
 * extends Chainable.
 */
package animation.builder;

import chain.Chainable;

public interface TextBuilder<T> extends Chainable {
    T setFont(String f);

    T setStyle(String s);

    T setText(String t);

    T setSize(int size);

    T setColor(String c);

    T setTag(String tag);

    T setLabel(String label);
}
