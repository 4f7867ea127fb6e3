/*
 * Single callback delivering ShareParams for sharing.
 */
package app.card;

import com.elrelor.android.entity.params.ShareParams;

public interface ShareCallback {
    void onShare(ShareParams shareParams);
}
