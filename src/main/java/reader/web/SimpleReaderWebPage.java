/*
 * A ReaderWebPage whose JavaScript bridge is always enabled, with no other changes.
 */
package reader.web;

public class SimpleReaderWebPage extends ReaderWebPage {
    public SimpleReaderWebPage(String pageUrl) {
        super(pageUrl);
    }

    @Override
    public boolean isBridgeEnabled() {
        return true;
    }

}
