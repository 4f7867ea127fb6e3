/*
 * Shows a goods search result as a list row with cover, title, subtitle, author and price, and
 * opens its schema link on tap. create fills the observable fields once from the entity and
 * decides whether a promotion price is shown. onViewAttached styles the struck-through price,
 * fixes the row margin and applies keyword highlighting to the title and subtitle views.
 */
package search.item;

import app.databinding.SearchRecommendGoodsBinding;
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

public class SearchRecommendGoodsModel extends HighlightViewModel<ViewInterface<SearchRecommendGoodsBinding>> {
    /**
     * 封面地址
     */
    public ObservableField<String> coverUrl = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    /**
     * 优惠价格
     */
    public ObservableField<String> promotionPriceText = new ObservableField<>();
    /**
     * 原价
     */
    public ObservableField<String> priceText = new ObservableField<>();
    /**
     * 优惠标记
     */
    public ObservableBoolean hasPromotion = new ObservableBoolean(false);
    /**
     * 跳转地址
     */
    public ObservableField<String> schema = new ObservableField<>();
    public ObservableField<Integer> index = new ObservableField<>();

    public String courseId;

    /**
     * create {@link SearchRecommendGoodsModel}
     *
     * @param entity {@link SearchResultsEntity}
     * @return {@link SearchRecommendGoodsModel}
     */
    public static SearchRecommendGoodsModel create(SearchResultsEntity entity) {
        SearchRecommendGoodsModel vm = new SearchRecommendGoodsModel();
        vm.setKeyword(entity.getIndex());
        vm.courseId = entity.getId();
        vm.schema.set(entity.getSchema());
        vm.title.set(entity.getTitle());
        vm.subtitle.set(entity.getSubtitle());
        vm.author.set(entity.getAuthor());
        vm.coverUrl.set(entity.getIcon());
        // A promotion counts only when the promotion price is not "0.00", isPromotion is not "0"
        // and the two prices differ as strings. Otherwise the regular price goes into
        // promotionPriceText and priceText stays empty. For example, price 59.00 with promotion
        // price 39.00 and isPromotion "1" gives ¥39.00 plus a separate ¥59.00.
        if ("0.00".equals(entity.getPromotionPrice()) || "0".equals(entity.getIsPromotion())
                || TextUtils.equals(entity.getPromotionPrice(), entity.getPrice())) {
            vm.promotionPriceText.set("¥" + entity.getPrice());
            vm.hasPromotion.set(false);
        } else {
            vm.promotionPriceText.set("¥" + entity.getPromotionPrice());
            vm.priceText.set("¥" + entity.getPrice());
            vm.hasPromotion.set(true);
        }
        return vm;
    }

    /**
     * Tap handler. A null or empty schema is ignored, and the link opens only if AppManager
     * reports a current activity that is not destroyed.
     */
    private void openSchema(View view) {
        String schema = this.schema.get();
        if (schema == null || schema.equals("")) {
            return;
        }
        Activity activity = AppManager.currentActivity();
        if (activity != null && !activity.isDestroyed()) {
            WebViewHelper.openNativeUrl(activity, schema);
        }

    }

    @Override
    public void onViewAttached(View view) {
        // setFlags replaces all paint flags, so anti-aliasing is passed along with the
        // strike-through for nameView.
        getView().getBinding().nameView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        View rootView = getView().getBinding().getRoot();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (layoutParams != null && layoutParams.bottomMargin != ITEM_BOTTOM_MARGIN) {
            layoutParams.bottomMargin = ITEM_BOTTOM_MARGIN;
            rootView.setLayoutParams(layoutParams);
        }
        // Highlighting reads the title and subtitle values set by create at the time the view is
        // attached.
        applyHighlight(getView().getBinding().salesView, title.get());
        applyHighlight(getView().getBinding().originView, subtitle.get());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_recommend_goods;
    }

    public View.OnClickListener getClickListener() {
        return this::openSchema;
    }
}
