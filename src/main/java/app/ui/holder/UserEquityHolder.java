/*
 * Binds one equity row in a dialog list: a title, a description, and an underlined link. Clicking
 * the link opens the item's URL from the current activity and then dismisses the dialog. The
 * holder is built with the dialog and the list size, and bind uses the size to hide the divider
 * under the last row.
 */
package app.ui.holder;

import app.util.ClickDebouncer;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.UserEquityItem;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;

import app.ui.list.AbstractItem;
import app.router.WebViewHelper;

import io.galvafen.library.helper.AppManager;

public class UserEquityHolder extends AbstractItem<UserEquityItem> {
    public TextView titleView;
    public TextView descView;
    public TextView accessView;
    public View bottomDivider;
    public ReusableDialog dialog;
    public int itemCount = 0;

    public UserEquityHolder(ReusableDialog dialog, int itemCount) {
        this.dialog = dialog;
        this.itemCount = itemCount;
    }

    @Override
    public void initView() {
        titleView = getView().findViewById(R.id.tv_title);
        descView = getView().findViewById(R.id.tv_equity);
        accessView = getView().findViewById(R.id.tv_access);
        bottomDivider = getView().findViewById(R.id.view_bottom);
    }

    @Override
    public void bind(UserEquityItem item, int position) {
        accessView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Stays null unless both the link text and the URL are non-empty, so the old click handler
        // of a reused row is removed.
        View.OnClickListener clickListener = null;
        if (item != null) {
            titleView.setText(item.getTitle());
            descView.setText(item.getDesc());
            if (!TextUtils.isEmpty(item.getLinkText()) && !TextUtils.isEmpty(item.getLinkUrl())) {
                clickListener = view -> onLinkClicked(item, view);
                accessView.setText(item.getLinkText());
                accessView.setVisibility(View.VISIBLE);
            } else {
                accessView.setVisibility(View.GONE);
            }
        }
        accessView.setOnClickListener(clickListener);
        // Hides the divider from the last row onward. With itemCount 3, positions 0 and 1 show it
        // and position 2 hides it; with itemCount 0, every row hides it.
        if (position >= itemCount - 1) {
            bottomDivider.setVisibility(View.GONE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Debounced. The URL is read again at click time, and the dialog is dismissed after the page
     * opens, or directly if the URL is empty.
     */
    private void onLinkClicked(UserEquityItem item, View view) {
        if (ClickDebouncer.isFastClick()) return;
        String url = item.getLinkUrl();
        if (!TextUtils.isEmpty(url)) {
            WebViewHelper.openNativeUrl(AppManager.currentActivity(), url);
        }
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_equities;
    }
}
