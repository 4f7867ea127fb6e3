/*
 * A search result row for a collection-style entry with up to three images, prices and a
 * recommendation tag. fromEntity fills the observable fields from a search result entity, and
 * bindPrice then sets the price fields and may replace the tag. When the view attaches, the row's
 * margin is set and the title and description are highlighted. adjustTitleLines then measures the
 * highlighted title at a width that depends on the image count, to choose how many lines nameText
 * may show. A click shows a presale notice, sends custom-scheme links to native screens, or passes
 * the link to WebViewHelper.
 */
package search.item;

import app.util.ScreenUtils2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import app.common.CourseHelper;
import app.databinding.SearchHeJiBinding;
import app.router.WebViewHelper;
import app.search.HighlightViewModel;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

import java.util.List;

public class SearchResultViewModel extends HighlightViewModel<ViewInterface<SearchHeJiBinding>> {
    /**
     * These line limits are applied in adjustTitleLines. detailText always gets TITLE_MAX_LINES,
     * and nameText gets SUBTITLE_MAX_LINES or PRICE_MAX_LINES depending on how many lines the
     * title takes.
     */
    public static final int TITLE_MAX_LINES = 2;
    public static final int SUBTITLE_MAX_LINES = 2;
    public static final int PRICE_MAX_LINES = 1;

    public static final int basePadding = DIMEN_DP_20;
    public static final int marginStart = DIMEN_DP_18;
    public static final int marginEnd = DIMEN_DP_15;
    /**
     * Widths reserved by image count and subtracted in getAvailableWidth. singleLineHeight is four
     * times basePadding, and the two- and three-image values add DIMEN_DP_5 and DIMEN_DP_10 to it.
     */
    public static final int singleLineHeight = basePadding * 4;
    public static final int doubleLineHeight = basePadding * 4 + DIMEN_DP_5;
    public static final int tripleLineHeight = basePadding * 4 + DIMEN_DP_10;

    public String id;
    public ObservableField<Integer> imageCount = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> image1 = new ObservableField<>();
    public ObservableField<String> image2 = new ObservableField<>();
    public ObservableField<String> image3 = new ObservableField<>();
    public ObservableField<String> shareDesc = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    public ObservableField<String> promotionPrice = new ObservableField<>();
    public ObservableField<String> price = new ObservableField<>();
    public ObservableField<String> recommendTag = new ObservableField<>();
    public ObservableField<Boolean> unusedFlag = new ObservableField<>();
    public ObservableField<Boolean> promotionVisible = new ObservableField<>();
    public ObservableField<Boolean> isPromotion = new ObservableField<>();
    public ObservableField<Boolean> isVideo = new ObservableField<>();
    //是否合集
    public ObservableBoolean isPack = new ObservableBoolean(false);
    public ObservableField<String> isPresell = new ObservableField<>();
    public ObservableField<String> linkUrl = new ObservableField<>();

    public ObservableField<List<String>> contentImgs = new ObservableField<List<String>>();
    public ObservableField<Boolean> priceStrikeVisible = new ObservableField<>(false);
    public ObservableField<Boolean> hasRecommendTag = new ObservableField<>(false);

    /**
     * Builds a row without prices; those are set separately by bindPrice. The promotion and
     * strike-through flags start as false.
     */
    public static SearchResultViewModel fromEntity(SearchResultsEntity newItem) {
        SearchResultViewModel item = new SearchResultViewModel();
        item.setKeyword(newItem.getIndex());

        item.isPresell.set(newItem.getIsPresell());
        item.id = newItem.getId();
        // isPack and isPromotion are true only for the exact string "1".
        item.isPack.set("1".equals(newItem.getIsPack()));
        item.linkUrl.set(newItem.getLinkUrl());
        item.title.set(newItem.getTitle());
        item.shareDesc.set(newItem.getShareDesc());
        item.author.set(newItem.getAuthor());
        item.isPromotion.set("1".equals(newItem.getIsPromotion()));

        // isVideo takes whatever CourseHelper.isAudioType returns for the English media type.
        item.isVideo.set(CourseHelper.isAudioType(newItem.getMediaTypeEn()));

        item.contentImgs.set(newItem.getContentImgs());

        // imageCount drives getTextHeight. Images fill image1 to image3 in order, and slots
        // without an image stay null: two images set image1 and image2 and leave image3 null.
        item.imageCount.set(item.contentImgs.get().size());

        if (item.contentImgs.get().size() > 0) {
            item.image1.set(item.contentImgs.get().get(0));
        }
        if (item.contentImgs.get().size() > 1) {
            item.image2.set(item.contentImgs.get().get(1));
        }
        if (item.contentImgs.get().size() > 2) {
            item.image3.set(item.contentImgs.get().get(2));
        }

        String recommendTags = newItem.getRecommendTag();
        item.recommendTag.set(recommendTags);
        // Records whether the entity has its own tag, so that bindPrice only overwrites or clears
        // the tag when it does not.
        item.hasRecommendTag.set(!TextUtils.isEmpty(recommendTags));

        item.promotionVisible.set(false);
        item.priceStrikeVisible.set(false);
        return item;
    }

    /**
     * 原价与特价
     */
    public static void bindPrice(SearchResultsEntity newItem, SearchResultViewModel item) {
        // Call this after fromEntity, because it reads hasRecommendTag. A price counts as absent
        // when it is empty, "0" or "0.00". The strike-through flag ends up false on every path.
        String price = newItem.getPrice();
        String promoPrice = newItem.getPromotionPrice();
        // Both prices absent: both price texts are cleared and promotion is hidden. The tag is
        // cleared only when the entity had no tag of its own.
        if ((TextUtils.isEmpty(price) || TextUtils.equals("0", price) || TextUtils.equals("0.00", price))
                && (TextUtils.isEmpty(promoPrice) || TextUtils.equals("0", promoPrice) || TextUtils.equals("0.00", promoPrice))) {
            item.priceStrikeVisible.set(false);
            item.promotionVisible.set(false);
            item.promotionPrice.set("");
            item.price.set("");
            item.promotionPrice.set("");
            if (Boolean.FALSE.equals(item.hasRecommendTag.get())) {
                item.recommendTag.set("");
            }
        } else {
            if (TextUtils.equals("1", newItem.getIsPromotion())) {
                // The entry is flagged as a promotion and has a real promotion price. Both prices
                // are shown, and if the entity had no tag, the promotion description becomes the
                // tag.
                if (!TextUtils.isEmpty(promoPrice) && !TextUtils.equals("0", promoPrice) && !TextUtils.equals("0.00", promoPrice)) {
                    item.priceStrikeVisible.set(false);
                    item.promotionPrice.set(newItem.getPromotionPrice());
                    item.price.set(newItem.getPrice());

                    item.promotionVisible.set(true);
                    if (Boolean.FALSE.equals(item.hasRecommendTag.get())) {
                        item.recommendTag.set(newItem.getPromotionDesc());
                    }
                } else {
                    // Flagged as a promotion but without a promotion price: the plain price is
                    // shown through promotionPrice, and price is left empty.
                    item.priceStrikeVisible.set(false);
                    item.promotionPrice.set(price);
                    item.price.set("");
                    item.promotionVisible.set(false);
                }
            } else {
                // Not a promotion: the plain price is shown through promotionPrice. For example,
                // price "9.90" with isPromotion "0" gives promotionPrice "9.90" and price "".
                item.priceStrikeVisible.set(false);
                item.promotionVisible.set(false);
                item.price.set("");
                item.promotionPrice.set(price);
                if (Boolean.FALSE.equals(item.hasRecommendTag.get())) {
                    item.recommendTag.set("");
                }
            }
        }
    }

    @Override
    public void onViewAttached(View view) {
        // setFlags replaces all the paint's flags, so only strike-through and anti-aliasing stay
        // on for titleText.
        getView().getBinding().titleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        View root = getView().getBinding().getRoot();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) root.getLayoutParams();
        if (params != null && params.bottomMargin != DIMEN_DP_15) {
            params.bottomMargin = DIMEN_DP_15;
            root.setLayoutParams(params);
        }
        applyHighlight(getView().getBinding().detailText, title.get());
        applyHighlight(getView().getBinding().nameText, shareDesc.get());
        // Runs after highlighting, because it measures the text that detailText now holds.
        adjustTitleLines();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_he_ji;
    }

    /**
     * Returns screen width minus basePadding, both margins and the image-count reserve. With one
     * image or none, the result is screenWidth minus five basePadding, minus marginStart and
     * marginEnd. A narrow screen can make the result zero or negative.
     */
    public final int getAvailableWidth() {
        int screenWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance());
        return screenWidth - basePadding - marginStart - marginEnd - getTextHeight();
    }

    /**
     * A null count or one image or fewer gives singleLineHeight, two images give doubleLineHeight,
     * and three or more give tripleLineHeight.
     */
    public final int getTextHeight() {
        Integer count = imageCount.get();
        if (count == null || count.intValue() <= 1) {
            return singleLineHeight;
        }
        if (count.intValue() == 2) {
            return doubleLineHeight;
        }
        return tripleLineHeight;
    }

    public final void adjustTitleLines() {
        // Returns early when no view or binding is attached, so it is safe to call before
        // attachment.
        SearchHeJiBinding binding = getView() == null ? null : getView().getBinding();
        if (binding == null) {
            return;
        }

        TextView titleView = binding.detailText;
        TextView priceView = binding.nameText;
        if (titleView == null || priceView == null) {
            return;
        }

        titleView.setMaxLines(TITLE_MAX_LINES);
        CharSequence text = titleView.getText();
        // With an empty title, nameText gets SUBTITLE_MAX_LINES. With a width of zero or less, it
        // gets PRICE_MAX_LINES.
        if (TextUtils.isEmpty(text)) {
            priceView.setMaxLines(SUBTITLE_MAX_LINES);
            return;
        }

        int availableWidth = getAvailableWidth();
        if (availableWidth <= 0) {
            priceView.setMaxLines(PRICE_MAX_LINES);
            return;
        }

        int lines = countLines(text, titleView, availableWidth);
        // countLines returns 0 to 2. A title that measures three lines returns 2, so nameText gets
        // PRICE_MAX_LINES; a one-line title lets nameText use SUBTITLE_MAX_LINES.
        priceView.setMaxLines(lines > 1 ? PRICE_MAX_LINES : SUBTITLE_MAX_LINES);
    }

    /**
     * Lays the text out in a StaticLayout at the given width, with no extra line spacing and no
     * font padding, then caps the line count at SUBTITLE_MAX_LINES. It returns 0 when the paint,
     * the width or the text is missing.
     */
    public final int countLines(CharSequence text, TextView titleView, int availableWidth) {
        TextPaint textPaint = titleView.getPaint();
        if (textPaint == null || availableWidth <= 0 || TextUtils.isEmpty(text)) {
            return 0;
        }

        StaticLayout layout = new StaticLayout(text,
                textPaint,
                availableWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0f,
                false);
        int lineCount = layout.getLineCount();
        return Math.min(lineCount, SUBTITLE_MAX_LINES);
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presale entries ("1") show a toast and stop before any link is handled.
                if (Strings.isEquals("1", isPresell.get())) {
                    ToastHelper.showMessage(getContext(), "内容即将上线");
                    return;
                }
                String url = linkUrl.get();
                if (url != null && !url.equals("")) {
                    Uri parse = Uri.parse(url);
                    // Links with the scheme "bramevio" are routed by host to native screens, with
                    // the id read from the matching query parameter. Links with any other scheme
                    // go to WebViewHelper.
                    if (parse != null && parse.getScheme() != null && parse.getScheme().equals("bramevio")) {
                        String host = parse.getHost() == null ? "" : parse.getHost();
                        switch (host) {
                            case "content":
                                // getQueryParameter returns null when the parameter is missing,
                                // and that null id is passed on to the screen.
                                String content_id = parse.getQueryParameter("content_id");
                                ClassBookActivity.startWithSource(AppManager.currentActivity(), content_id, "网页");
                                break;
                            case "album":
                                String album_id = parse.getQueryParameter("album_id");
                                AlbumDetailActivity.launch(AppManager.currentActivity(), album_id);
                                break;
                            case "article":
                                String article_id = parse.getQueryParameter("article_id");
                                ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), null, article_id, null, true);
                                break;
                            default:
                                // Other bramevio hosts use the current activity from AppManager
                                // rather than the view's context. They do nothing if that activity
                                // is missing or destroyed.
                                Activity activity = AppManager.currentActivity();
                                if (activity == null) {
                                    return;
                                }
                                if (activity.isDestroyed()) {
                                    return;
                                }
                                try {
                                    WebViewHelper.openNativeUrl(activity, url);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                break;
                        }
                    } else {
                        // Links that are not bramevio need the view's context to be a live
                        // Activity. Otherwise the click does nothing.
                        Context context = getContext();
                        if (!(context instanceof Activity)) {
                            return;
                        }
                        Activity activity = (Activity) context;
                        if (activity.isDestroyed()) {
                            return;
                        }
                        try {
                            WebViewHelper.openNativeUrl((Activity) context, linkUrl.get());
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }

            }
        };
    }

}
