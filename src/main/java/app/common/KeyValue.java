/*
 * Holds one string key and a value converted to text, stored in a Kotlin Pair, so mixed primitive
 * and observable values can be handled uniformly as strings.
 */
package app.common;

import kotlin.Pair;
import androidx.databinding.ObservableField;

public class KeyValue {

    /**
     * Public and reassignable. getKey and getValue read whatever pair it currently holds.
     */
    public Pair<String, String> pair;

    public KeyValue(String key, String value) {
        pair = new Pair<>(key, value);
    }

    public KeyValue(String key, ObservableField value) {
        // Reads the field's current content once. Null content becomes the text "null", and later
        // changes to the field are not reflected.
        pair = new Pair<>(key, String.valueOf(value.get()));
    }

    public KeyValue(String key, int value) {
        pair = new Pair<>(key, String.valueOf(value));
    }

    public KeyValue(String key, long value) {
        pair = new Pair<>(key, String.valueOf(value));
    }

    public KeyValue(String key, double value) {
        pair = new Pair<>(key, String.valueOf(value));
    }

    /**
     * A char becomes a one-character string, not its numeric code.
     */
    public KeyValue(String key, char value) {
        pair = new Pair<>(key, String.valueOf(value));
    }

    public KeyValue(String key, byte value) {
        pair = new Pair<>(key, String.valueOf(value));
    }

    public KeyValue(String key, float value) {
        pair = new Pair<>(key, String.valueOf(value));
    }

    public KeyValue(String key, short value) {
        pair = new Pair<>(key, String.valueOf(value));
    }

    public String getKey() {
        return pair.getFirst();
    }

    public String getValue() {
        return pair.getSecond();
    }

}
