/*
 * Binds one search result, either a recommendation or a regular course, to a list row. create
 * copies the entity into observable fields and, for recommendations, rewrites the entity's price
 * fields so later steps read one set of getters. onViewAttached then sets the strike-through
 * paint, calls bind and fixes the bottom margin. bind picks a badge state from the purchase, free,
 * VIP and limited-free flags and falls back to bindPriceState for full pricing. The recommend
 * field, set at the start of bind, decides both keyword highlighting and which price fields are
 * shown, and row taps reach onItemClick through getClickListener.
 */
package search.item;

import app.common.CourseHelper;
import app.databinding.SearchRecommendContentBinding;
import app.router.WebViewHelper;
import app.search.HighlightViewModel;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;
import com.elrelor.android.newFramework.util.StringUtils;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

/**
 * 搜索推荐内容item
 */
public class SearchRecommendContentModel extends HighlightViewModel<ViewInterface<SearchRecommendContentBinding>> {
    /**
     * 封面地址
     */
    public ObservableField<String> imageUrl = new ObservableField<>();
    /**
     * 价格
     */
    public ObservableField<String> priceText = new ObservableField<>();
    /**
     * 课程类型
     */
    public ObservableField<Boolean> mediaFlag = new ObservableField<>();
    public ObservableBoolean isEnabled = new ObservableBoolean(false);
    /**
     * 是否预售
     */
    public ObservableField<String> presellStatus = new ObservableField<>();
    /**
     * 课程id
     */
    public String courseId;
    /**
     * 实体类
     */
    public ObservableField<SearchResultsEntity> entity = new ObservableField<>();

    /**
     * Copy of the entity's recommend flag, written at the start of bind and read by bindText and
     * bindPriceState, so it must be set before either runs. Recommendations get plain text and
     * sale/origin prices; other results get keyword highlighting and promotion/regular prices.
     */
    public boolean recommend;

    /**
     * create {@link SearchRecommendContentModel}
     *
     * @param entity {@link SearchResultsEntity}
     * @return {@link SearchRecommendContentModel}
     */
    public static SearchRecommendContentModel create(SearchResultsEntity entity) {
        SearchRecommendContentModel vm = new SearchRecommendContentModel();
        vm.setEntity(entity);
        // Recommendation results carry their prices in the sale, origin and friend fields. Copying
        // them onto price, completeClassPrice and friendVipPrice changes the entity itself, so
        // bind and bindPriceState can use the same getters for both kinds of result.
        if (entity.isRecommend()) {
            entity.setPrice(entity.getSalePrice());
            entity.setCompleteClassPrice(entity.getOriginPirce());
            entity.setFriendVipPrice(entity.getFriendPirce());
        }
        vm.setKeyword(entity.getIndex());
        vm.setPresellStatus(entity.getIsPresell());
        vm.setCourseId(entity.getId());
        // Recommendations use the image field as the cover; other results use the icon.
        vm.setImageUrl(entity.isRecommend() ? entity.getImage() : entity.getIcon());
        vm.setMediaFlag(CourseHelper.isVideoType(entity.getMediaTypeEn()));
        return vm;
    }

    /**
     * Opens the link behind the tagOne button. Taps that ClickDebouncer reports as too fast are
     * dropped, and any exception while opening is printed rather than thrown out of the click
     * handler.
     */
    private void openLink(String link, View ignored) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            WebViewHelper.openNativeUrl((Activity) getContext(), link);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Row tap handler returned by getClickListener. A presale item (presell status "1") only shows
     * a coming-soon toast. Otherwise a recommendation opens its link URL and any other result
     * opens the course book screen for courseId. An empty link or course id does nothing.
     */
    private void onItemClick(View view) {
        if (entity == null) return;
        SearchResultsEntity entity = this.entity.get();
        if (entity == null) return;
        // 预售不能点击
        if (Strings.isEquals("1", getPresellStatus().get())) {
            ToastHelper.showMessage(getContext(), "内容即将上线");
            return;
        }
        if (entity.isRecommend()) {
            String linkUrl = entity.getLinkUrl();
            if (TextUtils.isEmpty(linkUrl)) return;
            WebViewHelper.openNativeUrl((Activity) getContext(), linkUrl);
        } else if (!TextUtils.isEmpty(courseId)) {
            ClassBookActivity.startWithSource(getContext(), courseId, "搜索课程书");
        }
    }

    @Override
    public void onViewAttached(View view) {
        // setFlags replaces the whole paint flag set, so anti-aliasing is passed together with the
        // strike-through. subtitleText is the crossed-out original price that bind and
        // bindPriceState show or hide.
        getView().getBinding().subtitleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Binding runs on every attach, from the entity stored by create.
        bind(entity.get());

        View rootView = getView().getBinding().getRoot();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        // The margin is written only when it differs, which avoids a layout request on each
        // attach. The cast expects the row to sit in a RecyclerView.
        if (layoutParams != null && layoutParams.bottomMargin != ITEM_BOTTOM_MARGIN) {
            layoutParams.bottomMargin = ITEM_BOTTOM_MARGIN;
            rootView.setLayoutParams(layoutParams);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bind(SearchResultsEntity entity) {
        // Must come first, because the bindText calls below read recommend.
        recommend = entity.isRecommend();
        bindText(getView().getBinding().titleText, entity.getAuthor());
        bindText(getView().getBinding().tagFive, entity.getTitle());
        bindText(getView().getBinding().tagFour, entity.getShareDesc());
        // Resets the views that only some branches show, together with tagOne's listener, so
        // nothing left from an earlier bind of this row stays visible or clickable.
        getView().getBinding().tagThree.setVisibility(View.GONE);
        getView().getBinding().subtitleText.setVisibility(View.GONE);
        getView().getBinding().tagOne.setVisibility(View.GONE);
        getView().getBinding().tagOne.setOnClickListener(null);
        // Branches are checked in order and the first match wins: purchased, free type, VIP-only,
        // VIP-free, limited-free, then full pricing. For example, an item with isPurchased "1" and
        // type "free" shows the bought text and never the free badge.
        if (TextUtils.equals("1", entity.getIsPurchased())) {
            getView().getBinding().descText.setText(getStrings(R.string.text_bought));
            getView().getBinding().descText.setVisibility(View.VISIBLE);
            getView().getBinding().tagTwo.setVisibility(View.GONE);
            getView().getBinding().subtitleText.setVisibility(View.GONE);
        } else if (TextUtils.equals("free", entity.getType())) {
            getView().getBinding().tagTwo.setText(getStrings(R.string.free_content));
            getView().getBinding().tagTwo.setVisibility(View.VISIBLE);
            getView().getBinding().descText.setVisibility(View.GONE);
            getView().getBinding().subtitleText.setVisibility(View.GONE);
        } else if (TextUtils.equals("1", entity.getIsVipOnly())) {
            // A VIP-only item that is limited-free and has no VIP type shows the limited-free
            // trial text beside the struck-through price. Every other VIP-only item gets the VIP
            // badge in tagTwo.
            if (TextUtils.equals("1", entity.getIsLimitedFree()) && TextUtils.isEmpty(entity.getVipType())) {
                getView().getBinding().descText.setText(getStrings(R.string.text_limit_free_trail));
                getView().getBinding().subtitleText.setText("¥" + entity.getPrice());
                getView().getBinding().descText.setVisibility(View.VISIBLE);
                getView().getBinding().tagTwo.setVisibility(View.GONE);
                getView().getBinding().subtitleText.setVisibility(View.VISIBLE);
            } else {
                getView().getBinding().tagTwo.setText(getStrings(R.string.txt_vip_bramevio_union));
                getView().getBinding().descText.setVisibility(View.GONE);
                getView().getBinding().tagTwo.setVisibility(View.VISIBLE);
                getView().getBinding().subtitleText.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("1", entity.getIsVipFree())) {
            // For VIP-free items, a VIP type shows the VIP-free tip with the crossed-out price.
            // Failing that, a limited-free item shows the trial text. Only the remaining case gets
            // the clickable tagOne plus full pricing.
            if (!TextUtils.isEmpty(entity.getVipType())) {
                getView().getBinding().descText.setText(getStrings(R.string.text_vip_free_tip));
                getView().getBinding().subtitleText.setText("¥" + entity.getPrice());
                getView().getBinding().descText.setVisibility(View.VISIBLE);
                getView().getBinding().tagTwo.setVisibility(View.GONE);
                getView().getBinding().subtitleText.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("1", entity.getIsLimitedFree())) {
                getView().getBinding().descText.setText(getStrings(R.string.text_limit_free_trail));
                getView().getBinding().subtitleText.setText("¥" + entity.getPrice());
                getView().getBinding().descText.setVisibility(View.VISIBLE);
                getView().getBinding().tagTwo.setVisibility(View.GONE);
                getView().getBinding().subtitleText.setVisibility(View.VISIBLE);
            } else {
                getView().getBinding().tagOne.setText(getStrings(R.string.text_vip_free_tip));
                // The link is read from AppPrefs at bind time and captured by the listener, so a
                // later change to that preference takes effect only on the next bind.
                String link = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
                getView().getBinding().tagOne.setOnClickListener(v -> openLink(link, v));
                getView().getBinding().tagOne.setVisibility(View.VISIBLE);
                getView().getBinding().subtitleText.setVisibility(View.GONE);
                // 普通处理
                bindPriceState(entity);
            }
        } else if (TextUtils.equals("1", entity.getIsLimitedFree())) {
            getView().getBinding().descText.setText(getStrings(R.string.text_limit_free_trail));
            getView().getBinding().subtitleText.setText("¥" + entity.getPrice());
            getView().getBinding().descText.setVisibility(View.VISIBLE);
            getView().getBinding().tagTwo.setVisibility(View.GONE);
            getView().getBinding().subtitleText.setVisibility(View.VISIBLE);
        } else {
            getView().getBinding().descText.setVisibility(View.GONE);
            // 普通处理
            bindPriceState(entity);
        }
    }

    /**
     * Non-recommend text gets the search keyword highlighted through StringUtils using the stored
     * highlight value; recommendations show the raw text. This relies on recommend having already
     * been set by bind.
     */
    public final void bindText(TextView view, String title) {
        if (!recommend) {
            view.setText(StringUtils.highlightColor(title, highlight, R.color.color_txt_C6B178, 0, 0));
        } else {
            view.setText(title);
        }
    }

    /**
     * 只进行UI页面显示价格相关的处理
     *
     * @param entity {@link SearchResultsEntity}
     */
    @SuppressLint("SetTextI18n")
    public final void bindPriceState(SearchResultsEntity entity) {
        // 处理price / promotionPrice 关联操作
        if ("free".equals(entity.getType())) {
            // priceText and the bought/subscribed wording of descText are set up front. descText
            // only becomes visible below when isPurchased is "1".
            setPriceText(getStrings(R.string.free_sub));
            getView().getBinding().descText.setText(getStrings(R.string.text_subed));
        } else {
            setPriceText("¥" + entity.getPromotionPrice());
            getView().getBinding().descText.setText(getStrings(R.string.text_bought));
        }
        // isPurchased values other than "1" and "0", such as null, leave the visibility set by
        // bind unchanged.
        if ("1".equals(entity.getIsPurchased())) {
            // 已经购买
            getView().getBinding().descText.setVisibility(View.VISIBLE);
            getView().getBinding().tagTwo.setVisibility(View.GONE);
        } else if ("0".equals(entity.getIsPurchased())) {
            // 未购买
            getView().getBinding().descText.setVisibility(View.GONE);
            getView().getBinding().tagTwo.setVisibility(View.VISIBLE);
            // Friend pricing applies when the user is a friend VIP or the laoyou_online preference
            // is "on". The user check runs only for a logged-in session with a loaded user entity;
            // otherwise isFriendVip stays "0".
            boolean onLaoYouPrice = "on".equals(AppPrefs.getInstance().getString("laoyou_online")) ? true : false;
            String isFriendVip = "0";
            if (UserSession.isLoggedIn() && UserSession.getInstance() != null && UserSession.getInstance()
                    .getUserEntity().get() != null) {
                isFriendVip = UserSession.getInstance().getUserEntity().get().getIsFriendVip();
            }
            if ("1".equals(isFriendVip) || onLaoYouPrice) {
                // Prices are compared as exact strings, so only "0.00" counts as zero, while "0"
                // or "0.0" take the paid path. When price is "0.00" the free badge shows. When
                // only the friend price is "0.00" there is no member price, so the promotion or
                // plain price is used.
                if ("0.00".equals(entity.getFriendVipPrice()) || "0.00".equals(entity.getPrice())) {
                    if ("0.00".equals(entity.getPrice())) { // 免费会员
                        getView().getBinding().tagTwo.setText(getStrings(R.string.free_content));
                    } else {
                        // 会员价 无
                        if ("1".equals(entity.getIsPromotion())) {
                            getView().getBinding().tagThree.setVisibility(View.VISIBLE);
                            getView().getBinding().subtitleText.setVisibility(View.VISIBLE);
                            getView().getBinding().tagThree.setText(entity.getPromotionDesc());
                            // Recommendations show price (set from the sale price in create) with
                            // completeClassPrice crossed out; other results show promotionPrice
                            // with price crossed out. For example, a recommendation with sale
                            // price 19.90 and origin price 39.90 shows ¥19.90 and a struck ¥39.90.
                            getView().getBinding().tagTwo.setText("¥" + (recommend ? entity.getPrice() : entity
                                    .getPromotionPrice()));
                            getView().getBinding().subtitleText.setText("¥" + (recommend ? entity
                                    .getCompleteClassPrice() : entity.getPrice()));
                            // When the item is not VIP-free, tagOne is hidden and tagThree shows
                            // only if there is a promotion description. When it is VIP-free,
                            // tagThree gives way to tagOne, whose text and listener were set in
                            // bind.
                            if (!TextUtils.equals("1", entity.getIsVipFree())) {
                                getView().getBinding().tagOne.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(entity.getPromotionDesc())) {
                                    getView().getBinding().tagThree.setVisibility(View.VISIBLE);
                                } else {
                                    getView().getBinding().tagThree.setVisibility(View.GONE);
                                }
                            } else {
                                getView().getBinding().tagThree.setVisibility(View.GONE);
                                getView().getBinding().tagOne.setVisibility(View.VISIBLE);
                            }
                        } else {
                            getView().getBinding().tagTwo.setText("¥" + entity.getPrice());
                            getView().getBinding().subtitleText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // This reads the entity's own friend-VIP flag, not the user's. When it is set,
                    // the friend price is shown with the regular price crossed out.
                    if ("1".equals(entity.getIsFriendVip())) {
                        // 已成为会员
                        getView().getBinding().tagTwo.setText("¥" + entity.getFriendVipPrice());
                        getView().getBinding().subtitleText.setVisibility(View.VISIBLE);
                        getView().getBinding().subtitleText.setText("¥" + entity.getPrice());
                    } else {
                        // 未成为会员
                        // 是否售卖
                        if ("1".equals(entity.getIsPromotion())) {
                            // 显示逻辑需要处理
                            getView().getBinding().tagThree.setVisibility(View.VISIBLE);
                            getView().getBinding().subtitleText.setVisibility(View.VISIBLE);
                            getView().getBinding().tagThree.setText(entity.getPromotionDesc());
                            getView().getBinding().tagTwo.setText("¥" + (recommend ? entity.getPrice() : entity
                                    .getPromotionPrice()));
                            getView().getBinding().subtitleText.setText("¥" + (recommend ? entity
                                    .getCompleteClassPrice() : entity.getPrice()));
                            if (!TextUtils.equals("1", entity.getIsVipFree())) {
                                getView().getBinding().tagOne.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(entity.getPromotionDesc())) {
                                    getView().getBinding().tagThree.setVisibility(View.VISIBLE);
                                } else {
                                    getView().getBinding().tagThree.setVisibility(View.GONE);
                                }
                            } else {
                                getView().getBinding().tagThree.setVisibility(View.GONE);
                                getView().getBinding().tagOne.setVisibility(View.VISIBLE);
                            }
                        } else {
                            getView().getBinding().tagTwo.setText("¥" + entity.getPrice());
                        }
                    }
                }
            } else {
                // Path for users without friend pricing: the same free check and promotion
                // handling as above, but the friend price is never consulted.
                if ("0.00".equals(entity.getPrice())) { // 免费会员
                    getView().getBinding().tagTwo.setText(getStrings(R.string.free_content));
                } else {
                    // 是否售卖
                    if ("1".equals(entity.getIsPromotion())) {
                        // 显示逻辑需要处理
                        getView().getBinding().tagThree.setVisibility(View.VISIBLE);
                        getView().getBinding().subtitleText.setVisibility(View.VISIBLE);
                        getView().getBinding().tagThree.setText(entity.getPromotionDesc());
                        getView().getBinding().tagTwo.setText("¥" + (recommend ? entity.getPrice() : entity
                                .getPromotionPrice()));
                        getView().getBinding().subtitleText.setText("¥" + (recommend ? entity
                                .getCompleteClassPrice() : entity.getPrice()));
                        if (!TextUtils.equals("1", entity.getIsVipFree())) {
                            getView().getBinding().tagOne.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(entity.getPromotionDesc())) {
                                getView().getBinding().tagThree.setVisibility(View.VISIBLE);
                            } else {
                                getView().getBinding().tagThree.setVisibility(View.GONE);
                            }
                        } else {
                            getView().getBinding().tagThree.setVisibility(View.GONE);
                            getView().getBinding().tagOne.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // 原价无 会员价 无
                        getView().getBinding().tagTwo.setText("¥" + entity.getPrice());
                        getView().getBinding().subtitleText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_recommend_content;
    }

    public ObservableField<String> getPresellStatus() {
        return presellStatus;
    }

    public ObservableField<Boolean> getMediaFlag() {
        return mediaFlag;
    }

    public View.OnClickListener getClickListener() {
        return this::onItemClick;
    }

    /**
     * Setters return this so create can chain them. courseId is a plain field; the other setters
     * write observable fields.
     */
    public SearchRecommendContentModel setCourseId(String id) {
        this.courseId = id;
        return this;
    }

    public SearchRecommendContentModel setImageUrl(String url) {
        this.imageUrl.set(url);
        return this;
    }

    public SearchRecommendContentModel setEntity(SearchResultsEntity entity) {
        this.entity.set(entity);
        return this;
    }

    public SearchRecommendContentModel setPresellStatus(String flag) {
        this.presellStatus.set(flag);
        return this;
    }

    public SearchRecommendContentModel setMediaFlag(boolean flag) {
        this.mediaFlag.set(flag);
        return this;
    }

    public SearchRecommendContentModel setPriceText(String priceText) {
        this.priceText.set(priceText);
        return this;
    }
}
