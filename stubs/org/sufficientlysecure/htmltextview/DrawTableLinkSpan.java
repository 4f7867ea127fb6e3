// Stand-in for html-textview (not served by any registry): holds the text shown in place of each HTML table
// and the tables' markup.
package org.sufficientlysecure.htmltextview;

import java.util.ArrayList;
import java.util.List;

public class DrawTableLinkSpan {
    private String tableLinkText;
    private List<String> tables = new ArrayList<>();

    public String getTableLinkText() {
        return tableLinkText;
    }

    public void setTableLinkText(String tableLinkText) {
        this.tableLinkText = tableLinkText;
    }

    public List<String> getTables() {
        return tables;
    }

    void setTables(List<String> tables) {
        this.tables = tables;
    }
}
