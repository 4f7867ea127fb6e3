/*
 * Shows a tip line for a book list item: initView looks up the views once, bind writes the bean's
 * total count into a fixed label, and getLayoutId names the layout the item uses.
 */
package app.ui.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BookBean;

import app.ui.list.AbstractItem;

public class BookTipHolder extends AbstractItem<BookBean> {
    public TextView tipView;
    public View rootView;

    @Override
    public void initView() {
        tipView = getView().findViewById(R.id.tv_tip);
        rootView = getView().findViewById(R.id.view_root);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(BookBean item, int position) {
        int totalCount = item.getTotalCount();
        tipView.setText("共 " + totalCount + " 条内容");
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_item_title_tip;
    }
}
