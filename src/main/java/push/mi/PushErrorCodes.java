/*
 * Integer error-code constants: CODE_NONE is zero and the other four are distinct nonzero values.
 */
package push.mi;

public class PushErrorCodes {

    public static final int CODE_NONE = 0;

    public static final int CODE_ONE = 70000001;

    public static final int CODE_TWO = 70000002;

    public static final int CODE_THREE = 70000003;

    public static final int CODE_FOUR = 70000004;
}
