/*
 * Reports a selected tab by position and string id.
 */
package app.card;

public interface TabSelectListener {
    void onTabSelected(int position, String tabId);
}
