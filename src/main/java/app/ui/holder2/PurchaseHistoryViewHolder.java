/*
 * Binds one purchase-record row: price, title, formatted creation time, invoice eligibility, a
 * selection icon and up to three cover images. Tapping the row routes through toggleSelect. Items
 * that cannot be invoiced go to the hosting Activity if it implements GenericCallback. Other items
 * flip their selected flag and report it to the ChildCheckListener stored by bind. The holder also
 * owns at most one RxBus subscription, which is replaced on each bind and released by
 * clearSubscription.
 */
package app.ui.holder2;

import app.common.EmptyUtils;
import app.card.ChildCheckListener;
import app.card.GenericCallback;
import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.util.ClickDebouncer;
import app.util.DateUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.newFramework.model.bean.PurchaseHistoryBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class PurchaseHistoryViewHolder extends RecyclerView.ViewHolder {

    public View viewRoot;
    public View itemRoot;
    public ImageView selectIcon;
    public TextView priceText;
    public TextView contentText;
    public ImageView cover1;
    public ImageView cover2;
    public ImageView cover3;
    public TextView timeText;
    public TextView cantInvoiceText;

    /**
     * Stored on every bind, even when bind returns early, and read later by toggleSelect.
     */
    public ChildCheckListener listener;
    public Subscription subscription;
    /**
     * The top margin applies to every row. The bottom margin applies only to the last row and is
     * reset to zero elsewhere.
     */
    public int topMarginPx;
    public int bottomMarginPx;

    public PurchaseHistoryViewHolder(@NonNull View itemView) {
        super(itemView);
        itemRoot = itemView.findViewById(R.id.root);
        viewRoot = itemView.findViewById(R.id.view_root);
        selectIcon = itemView.findViewById(R.id.iv_select);
        priceText = itemView.findViewById(R.id.tv_price);
        contentText = itemView.findViewById(R.id.tv_content);
        timeText = itemView.findViewById(R.id.tv_time);
        cover1 = itemView.findViewById(R.id.iv_cover1);
        cover2 = itemView.findViewById(R.id.iv_cover2);
        cover3 = itemView.findViewById(R.id.iv_cover3);
        cantInvoiceText = itemView.findViewById(R.id.tv_cant_invoice);
        topMarginPx = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);
        bottomMarginPx = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_60);
        // Sets the initial top margin only when the root already has layout params. bind
        // re-applies the margin later.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemRoot.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = topMarginPx;
        }
    }

    @SuppressLint("SetTextI18n")
    public void bind(PurchaseHistoryBean bean, int position, final int itemCount, ChildCheckListener listener) {
        this.listener = listener;
        // With zero items or a null bean, nothing on the row is updated and no subscription is
        // made.
        if (itemCount == 0) {
            return;
        }
        if (bean == null) {
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemRoot.getLayoutParams();
        if (layoutParams != null) {
            if (layoutParams.topMargin != topMarginPx) {
                layoutParams.topMargin = topMarginPx;
            }
            // Only the last row gets the large bottom margin. For example, with itemCount 5,
            // position 4 gets dp_60 and positions 0 to 3 get 0. Resetting to 0 matters because
            // recycled holders may carry the last row's margin.
            if (position == itemCount - 1) {
                if (layoutParams.bottomMargin != bottomMarginPx) {
                    layoutParams.bottomMargin = bottomMarginPx;
                }
            } else {
                if (layoutParams.bottomMargin != 0) {
                    layoutParams.bottomMargin = 0;
                }
            }
            itemRoot.setLayoutParams(layoutParams);
        }

        priceText.setText(bean.getRealPayPrice());
        contentText.setText(bean.getTitle());
        // Appending "000" scales the value by 1000 as text before formatting. For example, 1234
        // becomes "1234000".
        timeText.setText(DateUtils2.formatDateWithPattern(bean.getCreatedAt()+ "000", "yyyy-MM-dd HH:mm:ss"));
        // 是否可申请开票，"0" 为不可申请
        if (TextUtils.equals("0", bean.getCanApply())) {
            String invoiceTip = bean.getInvoiceTip();
            if (!TextUtils.isEmpty(invoiceTip)) {
                // The tip is shown with a trailing arrow marker. An empty tip hides the view and
                // clears its text so recycled rows show nothing stale.
                cantInvoiceText.setText(String.format("%s  >",invoiceTip));
                cantInvoiceText.setVisibility(View.VISIBLE);
            }else {
                cantInvoiceText.setVisibility(View.GONE);
                cantInvoiceText.setText("");
            }
            // Rows that cannot be invoiced always show the unselected icon, whatever isSelected
            // returns.
            selectIcon.setImageResource(R.drawable.ic_circle_select_false);
        } else {
            cantInvoiceText.setVisibility(View.GONE);
            cantInvoiceText.setText("");
            if (bean.isSelected()) {
                selectIcon.setImageResource(R.drawable.new_checkbox_gold_tick_true);
            } else {
                selectIcon.setImageResource(R.drawable.ic_select_dot_rb_un);
            }
        }
        // The listener captures this bind's bean and position. A tap on a recycled row therefore
        // acts on the current data.
        itemRoot.setOnClickListener(view -> toggleSelect(bean, position, view));

        // Disposes of the previous subscription before subscribing again, so each holder keeps at
        // most one active subscription.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Listens for Boolean events on the invoice-total key. Each event is delayed one second,
        // delivered on the main thread, and dropped if empty. Errors are printed with the given
        // tag.
        subscription = RxBus.getDefault().receiveEvent(Boolean.class, EventConstants.EVENT_INVOICE_TOTAL_CHANGE)
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(aBoolean -> !EmptyUtils.isEmptyObject(aBoolean))
                .doOnNext(aBoolean -> {
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventInvoiceTotalChange--"));

        List<String> imageList = bean.getImage();
        // Cover loading needs a live Activity. If the context is not an Activity, or is finishing
        // or destroyed, the method returns before touching the covers.
        Context context = cover1.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // One to three images fill that many covers, and more than three show the first three.
        if (imageList != null && !imageList.isEmpty()) {
            int size = imageList.size();
            if (size == 1) {
                String url1 = imageList.get(0);
                GlideHelper.displayDrawable(activity, cover1, url1,
                        new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                cover1.setVisibility(View.VISIBLE);
                cover2.setVisibility(View.GONE);
                cover3.setVisibility(View.GONE);
            }
            if (size == 2) {
                String url1 = imageList.get(0);
                String url2 = imageList.get(1);
                GlideHelper.displayDrawable(activity, cover1, url1,
                        new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                GlideHelper.displayDrawable(activity, cover2, url2,
                        new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                cover1.setVisibility(View.VISIBLE);
                cover2.setVisibility(View.VISIBLE);
                cover3.setVisibility(View.GONE);
            }
            // More than three URLs still fill only three covers. Entries after index 2 are not
            // read.
            if (size >= 3) {
                String url1 = imageList.get(0);
                String url2 = imageList.get(1);
                String url3 = imageList.get(2);
                GlideHelper.displayDrawable(activity, cover1, url1,
                        new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                GlideHelper.displayDrawable(activity, cover2, url2,
                        new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                GlideHelper.displayDrawable(activity, cover3, url3,
                        new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                cover1.setVisibility(View.VISIBLE);
                cover2.setVisibility(View.VISIBLE);
                cover3.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Unsubscribes only if still active, then drops the reference. The next bind creates a new
     * subscription.
     */
    public void clearSubscription() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    /**
     * The guards run in order: fast repeat click, a context that is not a live Activity, and an
     * empty item. For items that cannot be invoiced, the item goes to the Activity's
     * GenericCallback with an empty key, and selection never changes.
     */
    private void toggleSelect(final PurchaseHistoryBean item, final int position,
                         View view) {
        if (ClickDebouncer.isFastClick()) {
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
        if (EmptyUtils.isEmptyObject(item)) {
            return;
        }
        if (TextUtils.equals("0", item.getCanApply())) {
            if (activity instanceof GenericCallback) {
                ((GenericCallback) activity).onValueChanged("", item);
            }
            return;
        }
        // The icon is flipped before the listener check. The selected flag and the callback change
        // only when a listener was set in bind.
        if (item.isSelected()) {
            selectIcon.setImageResource(R.drawable.ic_select_dot_rb_un);
        } else {
            selectIcon.setImageResource(R.drawable.new_checkbox_gold_tick_true);
        }

        if (listener == null) {
            return;
        }
        // The flag is inverted first, so the listener receives the new state. For example, an
        // unselected item at position 2 reports position 2 with true.
        item.setSelected(!item.isSelected());
        listener.onChildChecked(view, position, item.isSelected());
    }

}
