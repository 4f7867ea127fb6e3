// Stand-in for RichText's link style (com.zzhoujay.richtext, not served).
package com.zzhoujay.richtext;

public class LinkHolder {

    private final String url;
    private int color;
    private boolean underline = true;

    public LinkHolder(String url, int color) {
        this.url = url;
        this.color = color;
    }

    public String getUrl() {
        return url;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isUnderLine() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }
}
