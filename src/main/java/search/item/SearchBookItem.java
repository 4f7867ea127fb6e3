/*
 * Builds a book search row from a result entity and chooses between a single price and a promotion
 * price shown with a struck-through original. fromEntity stores the keyword, id, link and display
 * strings and computes the price fields. onViewAttached strikes through countText, sets the bottom
 * margin and highlights the title and subtitle. A tap opens linkUrl through WebViewHelper in the
 * current foreground activity.
 */
package search.item;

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

import app.databinding.ItemSearchBookBinding;

import app.router.WebViewHelper;

import app.search.HighlightViewModel;

public class SearchBookItem extends HighlightViewModel<ViewInterface<ItemSearchBookBinding>> {
    public ObservableField<Integer> position = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public String bookId;
    public ObservableField<String> icon = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();

    public ObservableField<String> priceText = new ObservableField<>();
    public ObservableField<String> originalPriceText = new ObservableField<>();
    public ObservableBoolean isPromoted = new ObservableBoolean(false);
    public ObservableField<String> linkUrl = new ObservableField<>();

    public static SearchBookItem fromEntity(SearchResultsEntity entity) {
        SearchBookItem item = new SearchBookItem();
        item.setKeyword(entity.getIndex());
        item.bookId = entity.getId();
        item.linkUrl.set(entity.getLinkUrl());
        item.title.set(entity.getTitle());
        item.subtitle.set(entity.getSubtitle());
        item.author.set(entity.getAuthor());
        item.icon.set(entity.getIcon());

        // The first match wins. A promotion price of "0.00", a promotion flag of "0", or a
        // promotion price equal to the price all show the plain price and leave originalPriceText
        // unset. Example: price "59.00", promotion price "39.00" and flag "1" reach the last
        // branch and give priceText "¥39.00", originalPriceText "¥59.00" and isPromoted true.
        if ("0.00".equals(entity.getPromotionPrice())) {
            item.priceText.set("¥" + entity.getPrice());
            item.isPromoted.set(false);
        } else if ("0".equals(entity.getIsPromotion())) {
            item.priceText.set("¥" + entity.getPrice());
            item.isPromoted.set(false);
        } else if (TextUtils.equals(entity.getPromotionPrice(), entity.getPrice())) {
            item.priceText.set("¥" + entity.getPrice());
            item.isPromoted.set(false);
        } else {
            item.priceText.set("¥" + entity.getPromotionPrice());
            item.originalPriceText.set("¥" + entity.getPrice());
            item.isPromoted.set(true);
        }
        return item;
    }

    /**
     * A null or empty link does nothing. The activity comes from AppManager.currentActivity()
     * rather than the view's context, and the link opens only when that activity exists and is not
     * destroyed.
     */
    private void onItemClicked(View view) {
        String url = linkUrl.get();
        if (url == null || url.equals("")) return;
        Activity activity = AppManager.currentActivity();
        if (activity == null) return;
        if (activity.isDestroyed()) return;
        WebViewHelper.openNativeUrl(activity, url);
    }

    @Override
    public void onViewAttached(View view) {
        // setFlags replaces every paint flag, so anti-aliasing is set together with the
        // strike-through. Both are reapplied on each attach.
        getView().getBinding().countText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        View itemView = getView().getBinding().getRoot();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The params are written back only when the margin differs, which avoids an extra layout
        // request each time the row rebinds.
        if (layoutParams != null && layoutParams.bottomMargin !=DIMEN_DP_15) {
            layoutParams.bottomMargin = DIMEN_DP_15;
            itemView.setLayoutParams(layoutParams);
        }

        applyHighlight(getView().getBinding().titleText, title.get());
        // authorText shows the subtitle field, not the author field.
        applyHighlight(getView().getBinding().authorText, subtitle.get());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_book;
    }

    public View.OnClickListener getClickListener() {
        return this::onItemClicked;
    }
}
