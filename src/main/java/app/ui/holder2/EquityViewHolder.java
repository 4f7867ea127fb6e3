/*
 * Binds a two-slot row of equity entries taken from the first two elements of
 * item.getEquityList(). The left slot shows the first entry's name, icon and red dot, and a tap on
 * it goes through onBooksChargeClick. The right slot shows the second entry the same way and goes
 * through onGiftClick, or is fully cleared when the list has only one entry. Icons are chosen by
 * the global SkinActivity.isLocalNight flag, and SkinnableImageView icons also receive both day
 * and night urls. Tapping the left slot hides its dot, stores a preference flag and sets the
 * entry's message to "0", so a later bind of the same bean keeps the dot hidden.
 */
package app.ui.holder2;

import app.common.ResourceUtils;
import app.util.EventTracker;
import app.util.ClickDebouncer;
import app.util.AppPrefs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.skinviews.SkinnableImageView;

import io.galvafen.library.ui.activity.SkinActivity;

import java.util.List;

/*
    权益
 */
public class EquityViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public View rootView;
    public View booksChargeLayout;
    public View booksChargeRow;
    public TextView booksChargeText;
    public ImageView booksChargeDot;

    public View giftLayout;
    public View giftRow;
    public TextView giftText;
    public ImageView giftDot;

    public ImageView leftIcon;
    public ImageView rightIcon;


    public EquityViewHolder(View view) {
        super(view);
        this.context = view.getContext();
        rootView = view.findViewById(R.id.root_view);
        booksChargeLayout = view.findViewById(R.id.cl_books_charge);
        booksChargeRow = view.findViewById(R.id.ll_books_charge);
        booksChargeText = view.findViewById(R.id.tv_books_charge);
        booksChargeDot = view.findViewById(R.id.iv_notifi_charge);

        giftLayout = view.findViewById(R.id.cl_content_gift);
        giftRow = view.findViewById(R.id.ll_content_gift);
        giftText = view.findViewById(R.id.tv_content_gift);
        giftDot = view.findViewById(R.id.iv_notifi_gift);

        leftIcon = view.findViewById(R.id.iv_left);
        rightIcon = view.findViewById(R.id.iv_right);

        // Top and start/end margins are set once, in the constructor, rather than on each bind.
        // The cast holds only when rootView is the item view itself, whose params the RecyclerView
        // supplies.
        RecyclerView.LayoutParams divider_params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        divider_params.topMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_5);
        divider_params.setMarginEnd(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10));
        divider_params.setMarginStart(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10));


    }

    /**
     * Order matters here. The dot is hidden and the state updated before the url check, so a tap
     * clears the dot even when there is nowhere to go. Tracking fires only for a non-empty url.
     * Navigation also needs a live Activity context, and an exception from opening the url is
     * printed rather than passed on.
     */
    private void onBooksChargeClick(BramevioBean item, BramevioBean data, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        booksChargeDot.setVisibility(View.GONE);
        // Persists, under the key store_books_charge_dot, that the dot was dismissed.
        AppPrefs.getInstance().saveBoolean("store_books_charge_dot", true);
        //点击后设置为不显示小红点
        data.setLxjBookMsg("0");
        String url = data.getJumpUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        EventTracker.getInstance().trackMpBookExchange();
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }
        try {
            WebViewHelper.openNativeUrl((Activity) context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same guard order as onBooksChargeClick, without the dot handling: debounce,
     * empty url, tracking, a live Activity context, then navigation.
     */
    private void onGiftClick(BramevioBean data, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String url = data.getJumpUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        EventTracker.getInstance().trackMpMemberGift();
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }
        try {
            WebViewHelper.openNativeUrl((Activity) context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("SetTextI18n")
    public void bind(BramevioBean item, int position) {
        List<BramevioBean> equityList = item.getEquityList();
        // A null or empty list returns before any view is touched, so a recycled holder keeps
        // whatever the previous bind set.
        if (equityList == null || equityList.isEmpty()) {
            return;
        }
        int size = equityList.size();

        BramevioBean data = equityList.get(0);
        booksChargeText.setText(data.getName());
        String msg = data.getLxjBookMsg();

        // A SkinnableImageView is given the day url, the night url and the url currently loaded.
        // The Glide load below fills the view for the current mode whether or not it is skinnable.
        if (leftIcon instanceof SkinnableImageView) {
            ((SkinnableImageView) leftIcon)
                    .setSkinEnabled(true)
                    .setDayUrl(data.getIcon()) //设置日间的资源
                    .setNightUrl(data.getBlackIcon())  //设置夜间的资源,
                    .setLoadedUrl(SkinActivity.isLocalNight ? data.getBlackIcon() : data.getIcon());
        }

        // Night mode loads getBlackIcon and day mode loads getIcon. Both are center-cropped,
        // without animation, over a grey placeholder.
        if (SkinActivity.isLocalNight) {
            GlideHelper.displayDrawable(context, leftIcon, data.getBlackIcon(),
                    new RequestOptions().dontAnimate().centerCrop()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        } else {
            GlideHelper.displayDrawable(context, leftIcon, data.getIcon(),
                    new RequestOptions().dontAnimate().centerCrop()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        }

        boolean has_click_books_charge = AppPrefs.getInstance().getBoolean("store_books_charge_dot", false);
        // The dot shows only when the message is exactly "1". A null or any other value hides it.
        if (TextUtils.equals("1", msg)) {
            booksChargeDot.setVisibility(View.VISIBLE);
        } else {
            booksChargeDot.setVisibility(View.GONE);
        }
        // The listener captures this bind's bean, so a tap acts on the entry shown at bind time.
        booksChargeLayout.setOnClickListener(v -> {
            onBooksChargeClick(item, data, v);
        });

        // With a single entry the right slot is cleared.
        if (size <= 1) {
            //如果只传一个 则就是图书任务展示，另外一个展示为空
            giftText.setText("");
            // Every right-slot element is reset because holders are recycled. Skinning is turned
            // off, any pending Glide request is cancelled, the drawable is dropped and the click
            // listener removed. Without this, an icon or tap target from an earlier two-entry bind
            // could reappear.
            giftDot.setVisibility(View.GONE);
            if (rightIcon instanceof SkinnableImageView) {
                ((SkinnableImageView) rightIcon).setSkinEnabled(false);
            }
            Glide.with(rightIcon).clear(rightIcon);
            rightIcon.setImageDrawable(null);
            giftLayout.setOnClickListener(null);
            return;
        }

        // Only the second entry is read, so any entries past it are ignored.
        BramevioBean second_data = equityList.get(1);
        giftText.setText(second_data.getName());
        String sec_msg = second_data.getLxjBookMsg();
        if (TextUtils.equals("1", sec_msg)) {
            giftDot.setVisibility(View.VISIBLE);
        } else {
            giftDot.setVisibility(View.GONE);
        }

        // Mirrors the left-slot icon handling, using the second entry's day and night urls.
        if (rightIcon instanceof SkinnableImageView) {
            ((SkinnableImageView) rightIcon)
                    .setSkinEnabled(true)
                    .setDayUrl(second_data.getIcon()) //设置日间的资源
                    .setNightUrl(second_data.getBlackIcon())  //设置夜间的资源,
                    .setLoadedUrl(SkinActivity.isLocalNight ? second_data.getBlackIcon() : second_data.getIcon());
        }
        if (SkinActivity.isLocalNight) {

            GlideHelper.displayDrawable(context, rightIcon, second_data.getBlackIcon(),
                    new RequestOptions().dontAnimate().centerCrop()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        } else {
            GlideHelper.displayDrawable(context, rightIcon, second_data.getIcon(),
                    new RequestOptions().dontAnimate().centerCrop()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        }
        // The listener captures second_data from this bind.
        giftLayout.setOnClickListener(v -> {
            onGiftClick(second_data, v);
        });
    }

}
