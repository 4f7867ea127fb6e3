/*
 * Presents a goods search result with a title, a subtitle, an author and an icon. It shows either
 * one price or a promotion price beside a struck-through original price. fromEntity sets the
 * keyword from the entity index and chooses the price display. onViewAttached styles the name
 * view, fixes the bottom margin and highlights title and subtitle. Tapping opens linkUrl in
 * whatever Activity AppManager reports as current, not the one holding the view.
 */
package search.item;

import app.databinding.ItemSearchGoodsBinding;
import app.router.WebViewHelper;
import app.search.HighlightViewModel;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.view.ViewInterface;

public class SearchGoodsItem extends HighlightViewModel<ViewInterface<ItemSearchGoodsBinding>> {
    public ObservableField<Integer> index = new ObservableField<>();
    public String itemId;
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> icon = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    public ObservableField<String> promotionPriceText = new ObservableField<>();
    public ObservableField<String> priceText = new ObservableField<>();
    /**
     * Starts false. priceText stays null unless a promotion is shown, so the original price has
     * content only in the promotion case.
     */
    public ObservableBoolean isPromotion = new ObservableBoolean(false);
    public ObservableField<String> linkUrl = new ObservableField<>();

    public static SearchGoodsItem fromEntity(SearchResultsEntity entity) {
        SearchGoodsItem vm = new SearchGoodsItem();
        vm.setKeyword(entity.getIndex());
        vm.itemId = entity.getId();
        vm.linkUrl.set(entity.getLinkUrl());
        vm.title.set(entity.getTitle());
        vm.subtitle.set(entity.getSubtitle());
        vm.author.set(entity.getAuthor());
        vm.icon.set(entity.getIcon());
        // Any one of these conditions falls back to the regular price alone: a promotion price of
        // exactly "0.00", an isPromotion flag of "0", or a promotion price equal to the price. All
        // three checks compare strings exactly. Example: promotion "19.90", price "29.90" and flag
        // "1" give "¥19.90" and "¥29.90". A promotion price of "29.90" with the same price gives
        // only "¥29.90".
        if ("0.00".equals(entity.getPromotionPrice()) || "0".equals(entity.getIsPromotion()) || TextUtils.equals(entity.getPromotionPrice(), entity.getPrice())) {
            vm.promotionPriceText.set("¥" + entity.getPrice());
            vm.isPromotion.set(false);
        } else {
            vm.promotionPriceText.set("¥" + entity.getPromotionPrice());
            vm.priceText.set("¥" + entity.getPrice());
            vm.isPromotion.set(true);
        }
        return vm;
    }


    /**
     * Stops on a null or empty URL, or when there is no current Activity or it is destroyed. The
     * tapped view is not used.
     */
    private void openLink(View v) {
        String url = linkUrl.get();
        if (url == null || url.equals(""))
            return;
        Activity currentActivity = AppManager.currentActivity();
        if (currentActivity == null || currentActivity.isDestroyed())
            return;
        WebViewHelper.openNativeUrl(currentActivity, url);
    }

    @Override
    public void onViewAttached(View view) {
        // setFlags replaces the paint's flags with exactly strike-through and anti-aliasing,
        // dropping any others the paint had, rather than OR-ing with them.
        getView().getBinding().name.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        View container = getView().getBinding().getRoot();
        RecyclerView.LayoutParams ps = (RecyclerView.LayoutParams) container.getLayoutParams();
        if (ps != null) {
            if (ps.bottomMargin != DIMEN_DP_15) {
                ps.bottomMargin = DIMEN_DP_15;
                container.setLayoutParams(ps);
            }
        }
        // title is highlighted into label and subtitle into sales, so the layout must keep those
        // ids.
        applyHighlight(getView().getBinding().label, title.get());
        applyHighlight(getView().getBinding().sales, subtitle.get());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_goods;
    }

    public View.OnClickListener getClickListener() {
        return v -> openLink(v);
    }

}
