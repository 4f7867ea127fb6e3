/*
 * Binds one selectable purchase record row: price, title (optionally led by a colored summary),
 * creation time, cover image, and a check icon whose look depends on getCanApply and isSelected. A
 * click either reports an unselectable item to a hosting GenericCallback Activity, or toggles the
 * item's selection and tells the ChildCheckListener passed to bind. Each bind replaces the single
 * RxBus subscription kept in invoiceSubscription. unbind releases it, so the owner should call
 * unbind when the row is recycled or the list goes away.
 */
package app.ui.holder;

import app.card.ChildCheckListener;
import app.card.GenericCallback;
import app.common.EmptyUtils;
import app.common.ResourceUtils;
import app.util.ClickDebouncer;
import app.util.DateUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.newFramework.model.bean.PurchaseHistoryBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.PriceNumSpan;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PurchaseHistoryHolder extends RecyclerView.ViewHolder {
    public ChildCheckListener listener;
    public View rootView;
    public View viewRoot;
    public ImageView selectIcon;
    public TextView priceView;
    public TextView contentView;
    public TextView timeView;
    public ImageView coverView;
    public TextView cantInvoiceView;
    /**
     * Holds at most one live subscription per holder: bind cancels the previous one before storing
     * a new one, and unbind cancels it and clears the field.
     */
    public Subscription invoiceSubscription;

    public int topMarginPx;
    public int bottomMarginPx;

    public PurchaseHistoryHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.root);
        viewRoot = itemView.findViewById(R.id.view_root);
        selectIcon = itemView.findViewById(R.id.iv_select);
        priceView = itemView.findViewById(R.id.tv_price);
        contentView = itemView.findViewById(R.id.tv_content);
        timeView = itemView.findViewById(R.id.tv_time);
        coverView = itemView.findViewById(R.id.iv_cover);
        cantInvoiceView = itemView.findViewById(R.id.tv_cant_invoice);

        topMarginPx = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);
        bottomMarginPx = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_60);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = topMarginPx;
        }
    }

    @SuppressLint("SetTextI18n")
    public void bind(PurchaseHistoryBean purchaseHistoryBean, int pos, int size, ChildCheckListener listener) {
        // The listener is stored before the early returns, so it is replaced even when nothing
        // else is rebound.
        this.listener = listener;
        if (size == 0) {
            return;
        }

        if (purchaseHistoryBean == null) {
            return;
        }

        // Same margin rule for every row: dp_10 on top, dp_60 below only the last row (pos == size
        // - 1), and 0 below the rest, reset each time because rows are recycled.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (layoutParams != null) {
            if (layoutParams.topMargin != topMarginPx) {
                layoutParams.topMargin = topMarginPx;
            }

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


        priceView.setText(purchaseHistoryBean.getRealPayPrice());

        String totalDesc = purchaseHistoryBean.getTotalDesc();
        if (TextUtils.isEmpty(totalDesc)) {
            contentView.setText(purchaseHistoryBean.getTitle());
        } else {
            // A non-empty summary goes in front of the title with a separator and a color span;
            // see setContentWithSeparator.
            setContentWithSeparator(totalDesc, purchaseHistoryBean.getTitle());
        }

        // Appending "000" multiplies the created-at value by 1000, as text, before it is
        // formatted.
        timeView.setText(DateUtils2.formatDateWithPattern(purchaseHistoryBean.getCreatedAt() + "000", "yyyy-MM-dd HH:mm:ss"));


        // canApply "0" marks an item that cannot be selected. It always shows
        // ic_circle_select_false and, if a tip is given, the tip followed by "  >". Any other
        // value hides the tip and shows new_checkbox_gold_tick_true when selected,
        // ic_select_dot_rb_un otherwise.
        if (TextUtils.equals("0", purchaseHistoryBean.getCanApply())) {
            String invoiceTip = purchaseHistoryBean.getInvoiceTip();
            if (TextUtils.isEmpty(invoiceTip)) {
                cantInvoiceView.setVisibility(View.GONE);
                // The text is cleared as well as hidden, so a recycled row never carries an old
                // tip.
                cantInvoiceView.setText("");
            } else {
                cantInvoiceView.setText(invoiceTip + "  >");
                cantInvoiceView.setVisibility(View.VISIBLE);
            }

            selectIcon.setImageResource(R.drawable.ic_circle_select_false);
        } else {
            cantInvoiceView.setVisibility(View.GONE);
            cantInvoiceView.setText("");
            if (purchaseHistoryBean.isSelected()) {
                selectIcon.setImageResource(R.drawable.new_checkbox_gold_tick_true);
            } else {
                selectIcon.setImageResource(R.drawable.ic_select_dot_rb_un);
            }
        }

        rootView.setOnClickListener(v -> {
            onItemClick(purchaseHistoryBean, pos, v);
        });

        // The previous bind's subscription is cancelled first, so a recycled holder does not pile
        // up one listener per bind.
        final Subscription subscription = invoiceSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Listens for Boolean EVENT_INVOICE_TOTAL_CHANGE events. It waits 1000 ms, moves to the
        // main thread, drops empty values through filterInvoiceTotal, then runs
        // consumeInvoiceTotal. Errors go to the printThrowable handler with the given tag rather
        // than being left unhandled.
        invoiceSubscription = RxBus.getDefault()
                .receiveEvent(Boolean.class, EventConstants.EVENT_INVOICE_TOTAL_CHANGE)
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(filterInvoiceTotal())
                .doOnNext(consumeInvoiceTotal())
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventInvoiceTotalChange--"));

        List<String> imageList = purchaseHistoryBean.getImage();

        // This early return only skips loading the cover, because everything else is already
        // bound. An empty or null image list clears coverView.
        Context context2 = coverView.getContext();
        if (!(context2 instanceof Activity)) {
            return;
        }
        Activity activity2 = (Activity) context2;
        if (activity2.isFinishing() || activity2.isDestroyed()) {
            return;
        }

        // Only the first image URL in the list is used.
        if (imageList != null && !imageList.isEmpty()) {
            String imageUrl = imageList.get(0);

            GlideHelper.displayDrawable(activity2, coverView, imageUrl,
                    new RequestOptions()
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        } else {
            // Clearing through Glide cancels any pending load for this view from an earlier bind
            // before the drawable is emptied, so an old image cannot arrive later.
            Glide.with(activity2).clear(coverView);
            coverView.setImageDrawable(null);
        }
    }

    public void unbind() {
        Subscription subscription = invoiceSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        invoiceSubscription = null;
    }

    /**
     * Checks run in this order: debounce, live Activity, non-empty bean. Unselectable items
     * (canApply "0") go to the Activity only if it implements GenericCallback, with an empty key,
     * and they never change selection.
     */
    private void onItemClick(PurchaseHistoryBean purchaseHistoryBean, int pos, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Context context = v.getContext();
        if (!(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (EmptyUtils.isEmptyObject(purchaseHistoryBean)) {
            return;
        }

        if (TextUtils.equals("0", purchaseHistoryBean.getCanApply())) {
            if (context instanceof GenericCallback) {
                ((GenericCallback) context).onValueChanged("", purchaseHistoryBean);
            }
            return;
        }

        // The icon is set to the opposite of the current selection before the flag itself is
        // toggled. The flag change and the listener call follow only when a listener was passed to
        // bind.
        if (purchaseHistoryBean.isSelected()) {
            selectIcon.setImageResource(R.drawable.ic_select_dot_rb_un);
        } else {
            selectIcon.setImageResource(R.drawable.new_checkbox_gold_tick_true);
        }

        if (listener == null) {
            return;
        }

        purchaseHistoryBean.setSelected(!purchaseHistoryBean.isSelected());

        // The listener gets the new value, so an item that was unselected reports true.
        listener.onChildChecked(v, pos, purchaseHistoryBean.isSelected());
    }

    /**
     * Builds "summary，title" and colors the summary plus the separator. bind calls this only with
     * a non-empty summary, and the text starts with it, so startIndex is 0. For a 3-character
     * summary, endIndex is 0 + 3 + 1 = 4, which covers the summary and the full-width comma.
     */
    public final void setContentWithSeparator(String priceStr, String purchaseTitle) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        purchaseTitle = priceStr + "，" + purchaseTitle;
        builder.append(purchaseTitle);

        int startIndex = purchaseTitle.indexOf(String.valueOf(priceStr).charAt(0));
        int endIndex = startIndex + String.valueOf(priceStr).length() + 1;
        PriceNumSpan priceNumSpan = new PriceNumSpan(1);
        priceNumSpan.setColorResId(R.color.color_txt_80A2C1);

        builder.setSpan(priceNumSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        setContentText(builder);
        contentView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    /**
     * The link movement method set here stays on contentView, so it remains set when a later bind
     * sets plain text.
     */
    public final void setContentText(SpannableStringBuilder builder) {
        //去除textView的点击效果
        contentView.setHighlightColor(0);
        contentView.setText(builder);
        //setMovementMethod很重要，如果没有添加就无法调用ClickableSpan的点击事件
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Passes only events that EmptyUtils.isEmptyObject reports as non-empty.
     */
    private Func1<Boolean, Boolean> filterInvoiceTotal() {
        return o -> !EmptyUtils.isEmptyObject(o);
    }

    private Action1<Boolean> consumeInvoiceTotal() {
        return event -> {

        };
    }
}
