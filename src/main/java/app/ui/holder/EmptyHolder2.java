/*
 * Placeholder row for an empty book list: it inflates the empty-item layout, finds its tip text
 * and root view, and on bind gives the root a click handler that runs only the debounce check.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import app.ui.list.AbstractItem;
import app.util.ClickDebouncer;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BookBean;

public class EmptyHolder2 extends AbstractItem<BookBean> {
    public TextView tipText;
    public View rootView;

    @Override
    public void initView() {
        tipText = getView().findViewById( R.id.tv_tip);
        rootView = getView().findViewById( R.id.view_root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_item_empty;
    }

    @Override
    public void bind(BookBean item, int position) {
        // A static method reference, so the handler holds no reference to this holder or to the
        // bound item.
        rootView.setOnClickListener(EmptyHolder2::onEmptyClick);
    }

    public static void onEmptyClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
    }
}
