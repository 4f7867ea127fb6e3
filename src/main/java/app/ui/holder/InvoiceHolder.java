/*
 * Binds one invoice row: title, creation time, tag, amount behind a currency sign, status text
 * colored by status, and content description, plus a click that opens the invoice's link. Margins
 * depend on the row's place in the list, so the last row gets extra space below. The click handler
 * is a static method that works only from the InvoiceInfo captured at bind and the clicked view's
 * context.
 */
package app.ui.holder;

import app.common.EmptyUtils;
import app.common.ResourceUtils;
import app.util.ClickDebouncer;
import app.util.DateUtils2;
import app.router.WebViewHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.newFramework.model.bean.InvoiceInfo;
import com.elrelor.android.skinviews.SkinnableTextView;

public class InvoiceHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public View viewRoot;
    public TextView contentView;
    public SkinnableTextView stateView;
    public TextView timeView;
    public TextView detailView;
    public TextView priceView;
    public TextView typeView;

    public int topMarginPx;
    public int bottomMarginPx;

    public InvoiceHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.root);
        viewRoot = itemView.findViewById(R.id.view_root);
        contentView = itemView.findViewById(R.id.tv_content);
        stateView = itemView.findViewById(R.id.tv_state);
        timeView = itemView.findViewById(R.id.tv_time);
        detailView = itemView.findViewById(R.id.tv_detail);
        priceView = itemView.findViewById(R.id.tv_price);
        typeView = itemView.findViewById(R.id.tv_type);

        topMarginPx = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);
        bottomMarginPx = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_60);

        // Only the top margin is set here, without setLayoutParams; bind sets the margins again
        // and commits them.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = topMarginPx;
        }
    }

    @SuppressLint("SetTextI18n")
    public void bind(InvoiceInfo invoiceInfo, int pos, int size) {
        // With size 0 or a null item, the row keeps exactly what it showed at its last bind.
        if (size == 0) {
            return;
        }

        if (invoiceInfo == null) {
            return;
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (layoutParams != null) {
            if (layoutParams.topMargin != topMarginPx) {
                layoutParams.topMargin = topMarginPx;
            }

            // The top margin is always dp_10. Only the last row gets dp_60 at the bottom, and
            // every other row is reset to 0 because rows are recycled. For size 5, pos 4 gets
            // dp_60 and pos 0 to 3 get 0.
            if (pos == size - 1) {
                if (layoutParams.bottomMargin != bottomMarginPx) {
                    layoutParams.bottomMargin = bottomMarginPx;
                }
            } else {
                if (layoutParams.bottomMargin != 0) {
                    layoutParams.bottomMargin = 0;
                }
            }
            rootView.setLayoutParams(layoutParams);
        }


        contentView.setText(invoiceInfo.getTitle());
        // getCreatedAt() is joined with "000" as text, so a value of 1234567890 reaches DateUtils2
        // as 1234567890000, the value times 1000.
        timeView.setText(DateUtils2.formatDateWithPattern(invoiceInfo.getCreatedAt() + "000", "yyyy-MM-dd HH:mm:ss"));
        detailView.setText(invoiceInfo.getTag());
        priceView.setText(Constants.RMBSIGN + invoiceInfo.getAmount());

        stateView.setText(invoiceInfo.getInvoiceStatusText());
        typeView.setText(invoiceInfo.getContentDesc());

        // Night-mode coloring is enabled before the color is chosen. Status "2" gets
        // color_bg_CB7136; any other status, including null, gets color_bg_C6B178.
        stateView.setSeparateNightColor(true);
        if (TextUtils.equals("2", invoiceInfo.getInvoiceStatus())) {
            stateView.setTextColorByRes(R.color.color_bg_CB7136);
        } else {
            stateView.setTextColorByRes(R.color.color_bg_C6B178);
        }

        viewRoot.setOnClickListener(v -> {
            onInvoiceClick(invoiceInfo, v);
        });
    }

    private static void onInvoiceClick(InvoiceInfo invoiceInfo, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (EmptyUtils.isEmptyObject(invoiceInfo)) {
            return;
        }


        final String linkUrl = invoiceInfo.getLinkUrl();

        Context context = v.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // The link is opened only for items with a non-empty invoice id, after the debounce,
        // non-empty item and live Activity checks.
        if (TextUtils.isEmpty(invoiceInfo.getInvoiceId())) {
            return;
        }

        WebViewHelper.openNativeUrl(activity, linkUrl);
    }
}
