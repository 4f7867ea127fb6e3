/*
 * Static helper over a ListenContract view; getViewListenCount returns 0 without calling the view.
 */
package app.contract;

public final class ListenViewUtil {
    public static int getViewListenCount(ListenContract.View2 view) {
        return 0;
    }

}
