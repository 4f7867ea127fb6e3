package app.sku;

import android.view.View;

/**
 * Item 点击/动作事件监听器
 */
public interface ItemActionListener {

    /**
     * @param view 触发事件的控件
     * @param action 事件类型
     */
    void onItemAction(View view, String action);
}
