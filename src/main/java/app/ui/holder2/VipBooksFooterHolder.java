/*
 * Footer row of a book list: shows the item's intro title and, on click, opens the item's all-data
 * URL through WebViewHelper.
 */
package app.ui.holder2;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

/*
   图书推荐列表底部，点击查看全部
 */
public class VipBooksFooterHolder extends RecyclerView.ViewHolder {

    public View footerLayout;
    public TextView footerText;

    public VipBooksFooterHolder(View view) {
        super(view);
        footerLayout = view.findViewById(R.id.footer_layout);
        footerText = view.findViewById(R.id.footer_tv);
    }

    private void onFooterClick(String url, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Skips empty URLs and views whose context is not an Activity, since openNativeUrl takes
        // an Activity.
        if (TextUtils.isEmpty(url) || !(view.getContext() instanceof Activity)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) view.getContext(), url);
    }

    public void bind(BramevioBean data, int position) {
        footerText.setText(data.getIntroTitle());
        String url = data.getAllDataUrl();
        // The URL is captured at bind time, and each bind replaces the listener, so a recycled
        // footer opens the current item's URL.
        footerLayout.setOnClickListener(v -> onFooterClick(url, v));
    }
}
