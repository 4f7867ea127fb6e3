/* Stand-in for the cast SDK's file-log handler (not served by any registry): only what the app calls. Writes no log file. */
package sdk.cast.common.core.base.log;

public class XlogHandler {
    public static final XlogHandler instance = new XlogHandler();
}
