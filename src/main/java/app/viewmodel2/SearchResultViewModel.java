/*
 * Models one class-book row in search results. fromEntity stores the entity and, for recommended
 * results, rewrites its price fields so later code reads one set of getters. It also picks the
 * image URL. On attach, the row strikes through the subtitle, fills text and price views through
 * bindEntity and normalizes the row's bottom margin. bindEntity checks the purchased, free,
 * VIP-only, VIP-free and limited-free flags in turn, and the remaining cases fall back to
 * bindPurchaseState for friend-VIP and promotion pricing. A click shows a toast for presale items,
 * opens the link for recommended results, and otherwise opens the class book.
 */
package app.viewmodel2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CourseHelper;
import app.databinding.SearchItemBindingBase;
import app.router.WebViewHelper;
import app.search.HighlightViewModel;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;

import com.elrelor.android.R;
import com.elrelor.android.entity.SearchResultsEntity;
import com.elrelor.android.newFramework.util.StringUtils;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

public class SearchResultViewModel extends HighlightViewModel<ViewInterface<SearchItemBindingBase>> {
    public ObservableField<String> imageUrl = new ObservableField<>();
    public ObservableField<String> priceText = new ObservableField<>();
    public ObservableField<Boolean> mediaType = new ObservableField<>();
    public ObservableBoolean isEnabled = new ObservableBoolean(false);

    public ObservableField<String> presellStatus = new ObservableField<>();
    /**
     * fromEntity may change this entity's price fields before storing it, and bindEntity reads it
     * back on each attach.
     */
    public ObservableField<SearchResultsEntity> entity = new ObservableField<>();
    public String contentId;
    /**
     * bindEntity sets this first, and bindStyledText and bindPurchaseState read it to choose
     * highlighting and which prices to show.
     */
    public boolean isRecommend;

    public static SearchResultViewModel fromEntity(SearchResultsEntity objectEntity) {
        SearchResultViewModel searchResultViewModel = new SearchResultViewModel();
        searchResultViewModel.setEntity(objectEntity);
        if (objectEntity.isRecommend()) {
            // This changes the caller's entity in place: sale price becomes price, origin price
            // becomes complete class price, and the friend price becomes the friend VIP price.
            objectEntity.setPrice(objectEntity.getSalePrice());
            objectEntity.setCompleteClassPrice(objectEntity.getOriginPirce());
            objectEntity.setFriendVipPrice(objectEntity.getFriendPirce());
        }
        searchResultViewModel.setKeyword(objectEntity.getIndex());
        searchResultViewModel.setPresellStatus(objectEntity.getIsPresell());
        searchResultViewModel.setContentId(objectEntity.getId());
        // Recommended results use the entity's image; all others use its icon.
        searchResultViewModel.setImageUrl(objectEntity.isRecommend() ? objectEntity.getImage() : objectEntity.getIcon());
        searchResultViewModel.setMediaType(CourseHelper.isVideoType(objectEntity.getMediaTypeEn()));
        return searchResultViewModel;
    }

    /**
     * 处理包含在vipFree内的文按钮点击链接问题
     */
    private void openLink(String link, View view) {
        // Repeated fast clicks return here without opening anything.
        if (ClickDebouncer.isFastClick())
            return;
        // Any exception, including a failed cast of the context to Activity, is printed and
        // swallowed, so a bad link never escapes the click handler.
        try {
            WebViewHelper.openNativeUrl((Activity) getContext(), link);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewAttached(View view) {
        // setFlags replaces all paint flags with strike-through plus anti-aliasing; several
        // branches use subtitleText for the crossed-out original price.
        getView().getBinding().subtitleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // bindEntity calls methods on the stored entity right away, so it must be set before
        // attach, as fromEntity does.
        bindEntity(entity.get());
        View itemView = getView().getBinding().getRoot();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The margin is reassigned only when it differs, so an already correct row skips the
        // layout request that setLayoutParams triggers.
        if (layoutParams != null && layoutParams.bottomMargin != ITEM_BOTTOM_MARGIN) {
            layoutParams.bottomMargin = ITEM_BOTTOM_MARGIN;
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 条目点击：预售内容提示即将上线，推荐内容打开链接，否则进入课程书
     */
    private void onItemClick(View view) {
        if (null == entity) {
            return;
        }
        // With no entity set, the click does nothing.
        SearchResultsEntity searchResultEntity = this.entity.get();
        if (null == searchResultEntity) {
            return;
        }
        // The presale check comes first: a presale status of "1" shows only a toast, whether or
        // not the item is recommended.
        if (Strings.isEquals("1", getPresellStatus().get())) {
            ToastHelper.showMessage(getContext(), "内容即将上线");
            return;
        }
        if (searchResultEntity.isRecommend()) {
            String url = searchResultEntity.getLinkUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // A recommended result opens its link; an empty URL makes the click do nothing. Unlike
            // openLink, this call is neither debounced nor wrapped in try.
            WebViewHelper.openNativeUrl((Activity) getContext(), url);
            return;
        }
        // Non-recommended rows need the content id taken from the entity id in fromEntity; without
        // it the click is ignored.
        if (TextUtils.isEmpty(this.contentId)) {
            return;
        }
        ClassBookActivity.startWithSource(getContext(),this.contentId, "搜索课程书");
    }

    @SuppressLint("SetTextI18n")
    public void bindEntity(SearchResultsEntity objectEntity) {
        // This must be set before the three bindStyledText calls, because they read it.
        isRecommend = objectEntity.isRecommend();
        bindStyledText(getView().getBinding().titleText, objectEntity.getAuthor()); //作者
        bindStyledText(getView().getBinding().headlineText, objectEntity.getTitle()); //标题
        bindStyledText(getView().getBinding().descText, objectEntity.getShareDesc());//简介
        // Each bind first hides the promotion, subtitle and VIP-tip views and clears the tip's
        // click listener, so each branch below only turns on what it needs.
        getView().getBinding().promotionText.setVisibility(View.GONE);
        getView().getBinding().subtitleText.setVisibility(View.GONE);
        getView().getBinding().vipTipText.setVisibility(View.GONE);
        getView().getBinding().vipTipText.setOnClickListener(null);

        // The branches are checked in order and the first match wins: purchased, then free type,
        // VIP-only, VIP-free, limited-free, then the rest. For example, a purchased free item
        // shows the "bought" label.
        if (TextUtils.equals("1", objectEntity.getIsPurchased())) {
            //已购买或者已领取
            getView().getBinding().authorText.setText(getStrings(R.string.text_bought));
            getView().getBinding().authorText.setVisibility(View.VISIBLE);
            getView().getBinding().priceLabel.setVisibility(View.GONE);
            getView().getBinding().subtitleText.setVisibility(View.GONE);
        } else if (TextUtils.equals("free", objectEntity.getType())) {
//免费
            getView().getBinding().priceLabel.setText(getStrings(R.string.free_content));
            getView().getBinding().priceLabel.setVisibility(View.VISIBLE);
            getView().getBinding().authorText.setVisibility(View.GONE);
            getView().getBinding().subtitleText.setVisibility(View.GONE);

        } else if (TextUtils.equals("1", objectEntity.getIsVipOnly())) {
            //是会员限定则忽略 会员免费可试看之类逻辑了，
            if(TextUtils.equals("1", objectEntity.getIsLimitedFree())&&TextUtils.isEmpty(objectEntity.getVipType())){
                // A VIP-only item that is limited-free with an empty vipType shows the trial label
                // with the crossed-out ¥price.
                getView().getBinding().authorText.setText(getStrings(R.string.text_limit_free_trail));
                getView().getBinding().subtitleText.setText("¥" + objectEntity.getPrice());
                getView().getBinding().authorText.setVisibility(View.VISIBLE);
                getView().getBinding().priceLabel.setVisibility(View.GONE);
                getView().getBinding().subtitleText.setVisibility(View.VISIBLE);

            }else {
                // Every other VIP-only item shows only the VIP label in the price slot.
                getView().getBinding().priceLabel.setText(getStrings(R.string.txt_vip_bramevio_union));
                getView().getBinding().authorText.setVisibility(View.GONE);
                getView().getBinding().priceLabel.setVisibility(View.VISIBLE);
                getView().getBinding().subtitleText.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("1", objectEntity.getIsVipFree())) {
            /**vip免费*/

            if (!TextUtils.isEmpty(objectEntity.getVipType())) {
                // VIP-free with a non-empty vipType shows the VIP-free tip in the author slot,
                // plus the crossed-out price.
                getView().getBinding().authorText.setText(getStrings(R.string.text_vip_free_tip));
                getView().getBinding().subtitleText.setText("¥" + objectEntity.getPrice());
                getView().getBinding().authorText.setVisibility(View.VISIBLE);
                getView().getBinding().priceLabel.setVisibility(View.GONE);
                getView().getBinding().subtitleText.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.equals("1", objectEntity.getIsLimitedFree())) {
                    // VIP-free with an empty vipType but a limited-free flag of "1" shows the
                    // trial label instead.
                    getView().getBinding().authorText.setText(getStrings(R.string.text_limit_free_trail));
                    getView().getBinding().subtitleText.setText("¥" + objectEntity.getPrice());
                    getView().getBinding().authorText.setVisibility(View.VISIBLE);
                    getView().getBinding().priceLabel.setVisibility(View.GONE);
                    getView().getBinding().subtitleText.setVisibility(View.VISIBLE);
                }else {
                    getView().getBinding().vipTipText.setText(getStrings(R.string.text_vip_free_tip));
                    // The link is read from preferences at bind time and captured by the listener,
                    // so a later change to the preference is not picked up until the next bind.
                    String link = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
                    getView().getBinding().vipTipText.setOnClickListener(v -> openLink(link, v));
                    getView().getBinding().vipTipText.setVisibility(View.VISIBLE);
                    getView().getBinding().subtitleText.setVisibility(View.GONE);
                    // In the promotion branches bindPurchaseState keeps vipTipText visible here,
                    // because getIsVipFree is "1" on this path.
                    bindPurchaseState(objectEntity);
                }

            }

        } else if (TextUtils.equals("1", objectEntity.getIsLimitedFree())) {
            // Limited-free with no VIP flags shows the same trial label and crossed-out price as
            // the VIP cases.
            getView().getBinding().authorText.setText(getStrings(R.string.text_limit_free_trail));
            getView().getBinding().subtitleText.setText("¥" + objectEntity.getPrice());
            getView().getBinding().authorText.setVisibility(View.VISIBLE);
            getView().getBinding().priceLabel.setVisibility(View.GONE);
            getView().getBinding().subtitleText.setVisibility(View.VISIBLE);
        } else {
            getView().getBinding().authorText.setVisibility(View.GONE);
            // The default path hides the author label before bindPurchaseState sets labels and
            // visibility from the purchase state.
            bindPurchaseState(objectEntity);
        }
    }

    public final void bindStyledText(TextView view, String text) {
        if (!isRecommend) {
            // Non-recommended results color the text matching the inherited highlight value;
            // recommended results show plain text.
            view.setText(StringUtils.highlightColor(text, highlight, R.color.color_txt_C6B178, 0, 0));
        } else {
            view.setText(text);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void bindPurchaseState(SearchResultsEntity resource) {
        // The price text and author label depend only on type here; visibility is decided below
        // from getIsPurchased. A value other than "1" or "0" leaves visibility as the caller set
        // it.
        if ("free".equals(resource.getType())) {
            setPriceText(getStrings(R.string.free_sub));
            getView().getBinding().authorText.setText(getStrings(R.string.text_subed));
        } else {
            setPriceText("¥" + resource.getPromotionPrice());
            getView().getBinding().authorText.setText(getStrings(R.string.text_bought));
        }

        if ("1".equals(resource.getIsPurchased())) {
            //已购买或者已领取
            getView().getBinding().authorText.setVisibility(View.VISIBLE);
            getView().getBinding().priceLabel.setVisibility(View.GONE);
        } else if ("0".equals(resource.getIsPurchased())) {
            getView().getBinding().authorText.setVisibility(View.GONE);
            getView().getBinding().priceLabel.setVisibility(View.VISIBLE);
            // This is true only when the user is logged in, a session and user entity exist, and
            // the user's flag is "1"; in every other case "0" is compared and it is false.
            boolean isFriendVip = "1".equals(UserSession.isLoggedIn() && UserSession.getInstance() != null && UserSession.getInstance().getUserEntity().get() != null ? UserSession.getInstance().getUserEntity().get().getIsFriendVip() : "0");
            String laoyou_online = AppPrefs.getInstance().getString("laoyou_online");
            // Friend pricing applies when the user is a friend VIP or the "laoyou_online"
            // preference equals "on".
            boolean haoyou = isFriendVip || "on".equals(laoyou_online);
            // Both prices are compared as text with "0.00", so only that exact string counts as
            // zero. For example, a friend price of "0.00" skips to the checks below.
            if (haoyou && !"0.00".equals(resource.getFriendVipPrice()) && !"0.00".equals(resource.getPrice())) {
                // An item flagged for friend VIP shows the friend price as the main price and the
                // regular price crossed out.
                if ("1".equals(resource.getIsFriendVip())) {
                    getView().getBinding().priceLabel.setText("¥" + resource.getFriendVipPrice());
                    getView().getBinding().subtitleText.setVisibility(View.VISIBLE);
                    getView().getBinding().subtitleText.setText("¥" + resource.getPrice());
                } else if ("1".equals(resource.getIsPromotion())) {
                    getView().getBinding().promotionText.setVisibility(View.VISIBLE);
                    getView().getBinding().subtitleText.setVisibility(View.VISIBLE);
                    getView().getBinding().promotionText.setText(resource.getPromotionDesc());
                    // Recommended rows show price (their sale price) over complete class price
                    // (their origin price); other rows show the promotion price over the regular
                    // price.
                    getView().getBinding().priceLabel.setText("¥" + (isRecommend ? resource.getPrice() : resource.getPromotionPrice()));
                    getView().getBinding().subtitleText.setText("¥" + (isRecommend ? resource.getCompleteClassPrice() : resource.getPrice()));
                    // A non-VIP-free item hides the VIP tip and shows the promotion text only if
                    // its description is non-empty; a VIP-free item shows the tip instead of the
                    // promotion text.
                    if (!TextUtils.equals("1", resource.getIsVipFree())) {
                        getView().getBinding().vipTipText.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(resource.getPromotionDesc())) {
                            getView().getBinding().promotionText.setVisibility(View.VISIBLE);
                        } else {
                            getView().getBinding().promotionText.setVisibility(View.GONE);
                        }
                    } else {
                        getView().getBinding().promotionText.setVisibility(View.GONE);
                        getView().getBinding().vipTipText.setVisibility(View.VISIBLE);
                    }
                } else {
                    getView().getBinding().priceLabel.setText("¥" + resource.getPrice());

                }
            } else if ("0.00".equals(resource.getPrice())) {
                // An exact "0.00" price with no friend pricing shows the free label.
                getView().getBinding().priceLabel.setText(getStrings(R.string.free_content));
            } else if ("1".equals(resource.getIsPromotion())) {
                getView().getBinding().promotionText.setVisibility(View.VISIBLE);
                getView().getBinding().subtitleText.setVisibility(View.VISIBLE);
                getView().getBinding().promotionText.setText(resource.getPromotionDesc());
                getView().getBinding().priceLabel.setText("¥" + (isRecommend ? resource.getPrice() : resource.getPromotionPrice()));
                getView().getBinding().subtitleText.setText("¥" + (isRecommend ? resource.getCompleteClassPrice() : resource.getPrice()));
                if (!TextUtils.equals("1", resource.getIsVipFree())) {
                    getView().getBinding().vipTipText.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(resource.getPromotionDesc())) {
                        getView().getBinding().promotionText.setVisibility(View.VISIBLE);
                    } else {
                        getView().getBinding().promotionText.setVisibility(View.GONE);
                    }
                } else {
                    getView().getBinding().promotionText.setVisibility(View.GONE);
                    getView().getBinding().vipTipText.setVisibility(View.VISIBLE);
                }
            } else {
                // Plain pricing hides the crossed-out subtitle so only ¥price shows.
                getView().getBinding().priceLabel.setText("¥" + resource.getPrice());
                getView().getBinding().subtitleText.setVisibility(View.GONE);
            }
        }
    }

    public ObservableField<String> getPresellStatus() {
        return presellStatus;
    }

    public ObservableField<Boolean> getMediaType() {
        return mediaType;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_class_book;
    }

    public View.OnClickListener getItemClickListener() {
        // Each call returns a new method-reference listener that goes to onItemClick.
        return this::onItemClick;
    }

    public SearchResultViewModel setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public SearchResultViewModel setImageUrl(String imageUrl) {
        this.imageUrl.set(imageUrl);
        return this;
    }

    public SearchResultViewModel setEntity(SearchResultsEntity entity) {
        this.entity.set(entity);
        return this;
    }

    public SearchResultViewModel setPresellStatus(String presellStatus) {
        this.presellStatus.set(presellStatus);
        return this;
    }

    public SearchResultViewModel setMediaType(boolean mediaType) {
        this.mediaType.set(mediaType);
        return this;
    }

    public SearchResultViewModel setPriceText(String priceText) {
        this.priceText.set(priceText);
        return this;
    }
}
