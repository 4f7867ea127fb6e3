// Stand-in for RichText's link click hook (com.zzhoujay.richtext, not served): true when the click is handled.
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {

    boolean urlClicked(String url);
}
