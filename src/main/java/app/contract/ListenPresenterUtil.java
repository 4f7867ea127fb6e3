/*
 * Static helpers over a ListenContract presenter; countListenItems returns 0 and setListenMode has
 * an empty body, and neither calls the presenter.
 */
package app.contract;

public final class ListenPresenterUtil {
    public static int countListenItems(ListenContract.Presenter presenter) {
        return 0;
    }

    public static void setListenMode(ListenContract.Presenter presenter, int item) {
    }

}
