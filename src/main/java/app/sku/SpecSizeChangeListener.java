/*
 * Callback pair for spec-size changes: one passes the result with a set of spec strings, the other
 * adds spec counts and cart maps.
 */
package app.sku;

import com.elrelor.android.newFramework.model.bean.SpecSizeChangeResult;

import java.util.Map;
import java.util.Set;

/**
 * 规格尺寸变化监听器接口
 */
public interface SpecSizeChangeListener {

    void onSpecSizeChanged(SpecSizeChangeResult resultData, Set<String> spec);

    void onSpecSizeDataChanged(SpecSizeChangeResult resultData, Map<String, Integer> spec, Map<String, String> cart, Set<String> carts);
}
