/*
 * A TbsWebPage whose JavaScript bridge is always enabled.
 */
package reader.web;

public class PlainTbsWebPage extends TbsWebPage {

    public PlainTbsWebPage(String url) {
        super(url);
    }

    @Override
    public boolean isBridgeEnabled() {
        return true;
    }
}
