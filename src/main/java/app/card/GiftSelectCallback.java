/*
 * Gift selection callback that can also hand out a GiftSelectCallback through getCallback.
 */
package app.card;

import com.elrelor.android.newFramework.model.bean.GiftDataBean;

public interface GiftSelectCallback {
    GiftSelectCallback getCallback();

    void onGiftSelected(GiftDataBean.DataBean giftData);
}
