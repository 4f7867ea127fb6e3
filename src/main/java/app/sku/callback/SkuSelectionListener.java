package app.sku.callback;

import com.elrelor.android.newFramework.model.bean.SkuAttribute;
import com.elrelor.android.newFramework.model.bean.SkuBean;

/**
 * 规格选择事件回调
 */
public interface SkuSelectionListener {
    //属性值选择
    void onAttributeSelected(SkuAttribute model);

    //属性值未选中
    void onAttributeCleared(SkuAttribute model);

    //点击底部sku
    void onSkuSelected(SkuBean model);

    //提示语
    void onSkuMessage(String message);

}
