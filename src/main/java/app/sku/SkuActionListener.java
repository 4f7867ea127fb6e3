/*
 * Callbacks a SKU selection UI reports to: confirm, dismiss, reset and clear, quantity changes,
 * messages, SKU additions and removals, and registration of a SpecSizeChangeListener.
 */
package app.sku;

import com.elrelor.android.newFramework.model.bean.SkuBean;
import com.elrelor.android.newFramework.model.bean.SkuBeansData;

/**
 * SKU操作监听器接口
 */
public interface SkuActionListener {

    void onConfirm();

    void onQuantityChanged(int quantity);

    void clearAll();

    void onDismiss();

    void onReset();

    void showMessage(String message);

    void setSpecSizeListener(SpecSizeChangeListener listener);

    void onSkuAdded(SkuBeansData param, SkuBean cartData);

    void onSkuRemoved(SkuBeansData param, SkuBean cartData);
}
