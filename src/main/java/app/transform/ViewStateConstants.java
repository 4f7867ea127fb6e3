/*
 * Holds a set of public integer codes and three empty annotation types; nothing here reads or
 * checks them, and the annotations declare no elements, so they only serve as labels on code that
 * uses them.
 */
package app.transform;

public class ViewStateConstants {
    public static final int CODE_99 = 99;

    public static final int CODE_98 = 98;


    public static final int CODE_97 = 97;

    public static final int CODE_NEG1 = -1;


    public static final int CODE_NEG2 = -2;

    public static final int CODE_1 = 1;

    public static final int CODE_12 = 12;


    public static final int CODE_11 = 11;

    public static final int CODE_2 = 2;

    public static final int CODE_22 = 22;


    public static final int CODE_21 = 21;

    public static final int CODE_3 = 3;

    public static final int CODE_4 = 4;

    public @interface StateFlag {
    }

    public @interface ScrollMode {
    }

    public @interface LayoutMode {
    }
}
