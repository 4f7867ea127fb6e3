/*
 * Read and write access to a checked flag and an enabled flag.
 */
package app.card;

public interface CheckableState {
    boolean isCheckedState();

    void setCheckedValue(boolean value);

    boolean isEnabledValue();

    void setEnabledValue(boolean value);
}
