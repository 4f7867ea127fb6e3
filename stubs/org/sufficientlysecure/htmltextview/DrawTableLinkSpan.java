// Stand-in for html-textview (not served by any registry): holds the text shown in place of each HTML table.
package org.sufficientlysecure.htmltextview;

public class DrawTableLinkSpan {
    private String tableLinkText;

    public String getTableLinkText() {
        return tableLinkText;
    }

    public void setTableLinkText(String tableLinkText) {
        this.tableLinkText = tableLinkText;
    }
}
