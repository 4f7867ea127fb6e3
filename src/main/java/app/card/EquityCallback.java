/*
 * Single callback delivering an EquityTransBean to the implementer.
 */
package app.card;

import com.elrelor.android.newFramework.model.bean.EquityTransBean;

public interface EquityCallback {
    void onEquityTransferred(EquityTransBean equityData);
}
