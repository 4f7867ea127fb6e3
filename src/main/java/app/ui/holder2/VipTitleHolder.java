/*
 * Title row of a member module: shows the name, an optional HTML description and an optional "更多"
 * button that opens the item's all-data URL through WebViewHelper. Every branch resets both views,
 * because the holder is recycled.
 */
package app.ui.holder2;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

/*
   会员模块标题，可带描述和更多按钮
 */
public class VipTitleHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public TextView descText;
    public TextView checkAllText;
    public View checkAllButton;

    public VipTitleHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.tv_title);
        descText = view.findViewById(R.id.tv_desc);
        checkAllButton = view.findViewById(R.id.check_all_btn);
        checkAllText = view.findViewById(R.id.check_all_tv);
    }

    private void onMoreClick(String url, View view) {
        // Fast repeat clicks are dropped first, then empty URLs and contexts that are not an
        // Activity.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(url) || !(view.getContext() instanceof Activity)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) view.getContext(), url);
    }

    public void bind(BramevioBean data, int position) {
        titleText.setText(data.getName());

        // The description is shown only when the item enables it and it is non-empty; otherwise it
        // is cleared and hidden, so a recycled view shows no old text.
        if (data.isVipTitleDescShow() && !TextUtils.isEmpty(data.getDesc())) {
            descText.setText(Html.fromHtml(data.getDesc()));
            descText.setVisibility(View.VISIBLE);
        } else {
            descText.setText("");
            descText.setVisibility(View.GONE);
        }

        if (data.isShowMore()) {
            checkAllText.setText("更多");
            checkAllButton.setVisibility(View.VISIBLE);
            String url = data.getAllDataUrl();
            checkAllButton.setOnClickListener(v -> onMoreClick(url, v));
        } else {
            checkAllButton.setVisibility(View.GONE);
            // Clearing the listener stops a recycled, hidden button from opening the previous
            // item's URL.
            checkAllButton.setOnClickListener(null);
        }
    }
}
