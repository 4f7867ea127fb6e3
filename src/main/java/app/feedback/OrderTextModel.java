/*
 * List item that shows one line of order text, which is set into the view when it attaches.
 */
package app.feedback;

import android.view.View;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ItemFeedBackOrderBinding;

import app.list.ThemeViewModel;

/**
 * 订单文本指示模型
 *
 */
public class OrderTextModel extends ThemeViewModel<ViewInterface<ItemFeedBackOrderBinding>> {
    public String text;

    public OrderTextModel(String text) {
        this.text = text;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_feed_back_order;
    }

    @Override
    public void onViewAttached(View view) {
        // The text is applied on every attach, so a reused view shows this item's text.
        getView().getBinding().tvOrderFeedback.setText(text);
    }

}
