/*
 * Shows one question row: its title, a divider hidden on the last row, and a tap that opens the
 * row's link in the app. initView must run before bind, which fills the views it found.
 */
package app.ui.holder;

import app.router.WebViewHelper;
import app.util.ClickDebouncer;
import app.ui.list.AbstractItem;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.QustionItemBean;

public class QuestionItemHolder extends AbstractItem<QustionItemBean> {
    public View rootView;
    public TextView contentView;
    public View bottomLineView;

    /**
     * 处理通用的链接跳转
     *
     * @param url  链接
     * @param view view
     */
    public static void openLink(String url, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = view.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        WebViewHelper.openNativeUrl(activity, url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_question;
    }

    @Override
    public void initView() {
        rootView = getView().findViewById(R.id.root);
        bottomLineView = getView().findViewById(com.luck.picture.lib.R.id.bottom_line);
        contentView = getView().findViewById(R.id.tv_content);
    }

    @Override
    public void bind(final QustionItemBean item, int position) {
        // A null item only clears the old click handler, so a reused row cannot open the previous
        // item's link; its title and divider keep their old values.
        if (item == null) {
            rootView.setOnClickListener(null);
            return;
        }
        // Divider visibility is set in both cases because rows are reused.
        if (item.isLast()) {
            bottomLineView.setVisibility(View.GONE);
        } else {
            bottomLineView.setVisibility(View.VISIBLE);
        }
        contentView.setText(item.getTitle());
        final String linkUrl = item.getLinkUrl();
        // The link is read once here and captured by the listener.
        rootView.setOnClickListener(view -> openLink(linkUrl, view));
    }
}
