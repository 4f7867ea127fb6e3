/*
 * Binds a section title, shown with " >>" appended, whose tap opens the item's all-data url
 * through WebViewHelper after a debounce check.
 */
package app.ui.holder2;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

/*
    分区标题
 */
public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public Context context;

    public SectionHeaderViewHolder(View view) {
        super(view);

        context = view.getContext();

        titleText = view.findViewById(R.id.tv);
    }

    private void onTitleClick(BramevioBean item, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String url = item.getAllDataUrl();
        if (TextUtils.isEmpty(url) && context != null) {
            return;
        }
        WebViewHelper.openNativeUrl(((Activity) context), url);
    }

    @SuppressLint("SetTextI18n")
    public void bind(BramevioBean item, int position) {
        titleText.setText(item.getIntroTitle() + " >>");
        // The listener captures this bind's item, so a tap uses the url of the item most recently
        // bound to this holder.
        titleText.setOnClickListener(v -> {
            onTitleClick(item, v);
        });


    }


}
