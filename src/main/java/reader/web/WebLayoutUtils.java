/*
 * Final holder of one static method that takes a height listener and a current height.
 */
package reader.web;

public final class WebLayoutUtils {

    public static void reportScroll(ReaderWebPage.HeightListener heightListener, float currentHeight) {
    }
}
