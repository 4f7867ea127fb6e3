/*
 * Reports an option index, its label and whether it is now selected.
 */
package app.card;

public interface OptionSelectListener {
    void onOptionSelected(int option, String label, boolean isSelected);
}
