/*
 * Provides goods equity data: an enabled flag, a ModuleGoodsEquity list for a channel string, a
 * copy of itself and a settable goods id.
 */
package app.card;

import com.elrelor.android.newFramework.model.bean.ModuleGoodsEquity;

import java.util.List;

public interface GoodsEquityProvider {
    boolean isEquityEnabled();

    GoodsEquityProvider copy();

    List<ModuleGoodsEquity> getEquityList(String channel);

    String getGoodsId();

    void setGoodsId(String goodsId);
}
