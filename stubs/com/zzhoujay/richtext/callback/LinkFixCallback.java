// Stand-in for RichText's link style hook (com.zzhoujay.richtext, not served).
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.LinkHolder;

public interface LinkFixCallback {

    void fix(LinkHolder holder);
}
