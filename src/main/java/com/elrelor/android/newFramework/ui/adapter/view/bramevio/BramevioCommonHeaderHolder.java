package com.elrelor.android.newFramework.ui.adapter.view.bramevio;

import app.adapter.EquityDescAdapter;
import app.card.EquityCallback;
import app.card.GiftSelectCallback;
import app.card.GoodsEquityProvider;
import app.card.UrlClickListener;
import app.common.EmptyUtils;
import app.common.NumberParser;

import app.router.WebViewHelper;
import app.util.ClickDebouncer;
import app.util.IndicatorAnimator;
import app.util.ScreenUtils2;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.newFramework.model.bean.EquityTransBean;
import com.elrelor.android.newFramework.model.bean.GiftDataBean;
import com.elrelor.android.newFramework.model.bean.MemberScrollBean;
import com.elrelor.android.newFramework.model.bean.ModuleGoodsEquity;
import com.elrelor.android.newFramework.model.bean.ModuleGoodsEquityDesc;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.widget.MeasureCommonNavigator;
import com.elrelor.android.newFramework.widget.TagBackgroundView;
import com.elrelor.android.skinviews.SkinnableGothamBookTextView;
import com.elrelor.android.skinviews.SkinnableSpectralBoldTextView;
import com.elrelor.android.skinviews.SkinnableTextView;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Implements EquityCallback so onEquityTransferred can push a new equity list in directly, beside
 * the RxBus route set up in subscribeEvents.
 */
public class BramevioCommonHeaderHolder extends RecyclerView.ViewHolder implements EquityCallback {

    /**
     * Set true by bindData and back to false only by resetInitialized; this class never reads it.
     */
    public boolean initialized;
    public Context mContext;
    public MagicIndicator tabIndicator;
    public SkinnableTextView protocolText;
    public SkinnableTextView equitiesTipText;
    public RecyclerView equitiesRecycler;
    /**
     * Holds the group-switch subscription; subscribeEvents disposes any live one before replacing
     * it.
     */
    public Subscription eventSubscription;
    public LinearLayoutManager layoutManager;
    public EquityDescAdapter equityDescAdapter;
    /**
     * Picks the grouped title layout and decides, together with the list size, whether the
     * indicator stretches to full width.
     */
    public boolean multiTab;
    public View rootView;

    public MeasureCommonNavigator navigator;
    public TextView explainText;
    public TextView buyText;
    public View vipAboutLayout;
    public ImageView vipAboutFlag;
    public SkinnableTextView vipAboutTip;
    public TextView vipAboutDesc;
    public LinearLayout giftsLayout;
    public GiftSelectCallback giftListener;
    /**
     * Computed once in the constructor; setupNavigator adds it to the start margin only for a
     * multi-tab list with a single entry, and only when it is positive.
     */
    public int navMargin;
    public int itemSpacing;
    public IndicatorAnimator indicatorHelper;
    /**
     * Scratch sets reused by every bindGifts call and cleared at its start: the first collects
     * in-stock gift ids, the second the current selection narrowed to those ids.
     */
    public Set<String> validGiftIds = new HashSet<>();
    public Set<String> retainedGiftIds = new HashSet<>();
    /**
     * Type to preselect on the next setupNavigator call; that call clears it after searching, so
     * it takes effect once.
     */
    public String defaultEquityType = "";
    /**
     * Type whose details onSelected last drew; onSelected returns early when the same non-empty
     * type is selected again.
     */
    public String selectedEquityType = "";
    /**
     * Current list that every title callback and click handler reads by index; bindData,
     * onEquityGroupSwitch and onEquityTransferred replace it and then call setupNavigator when it
     * is non-empty.
     */
    public List<ModuleGoodsEquity> equities;
    public GoodsEquityProvider dataSource;
    /**
     * Map from equity type to chosen gift ids, held by reference from bindData, so changes made by
     * bindGifts, toggleGiftSelection and bindGiftItem show up in the caller's map.
     */
    public Map<String, HashSet<String>> selectedGifts;

    /**
     * Looks up every child view once and works out the indicator margins from screen width; the
     * two callbacks are kept for gift taps and for fallback equity data.
     */
    public BramevioCommonHeaderHolder(@NonNull View itemView, GiftSelectCallback giftSelectCallback, GoodsEquityProvider dataSource) {
        super(itemView);
        mContext = itemView.getContext();
        rootView = itemView.findViewById(R.id.root_view);
        tabIndicator = itemView.findViewById(R.id.nts_vips);
        protocolText = itemView.findViewById(R.id.tv_protocol);
        equitiesTipText = itemView.findViewById(R.id.tv_equities_tip);
        equitiesRecycler = itemView.findViewById(R.id.rv_vip_equities);
        explainText = itemView.findViewById(R.id.tv_explain);
        buyText = itemView.findViewById(R.id.tv_buy);
        vipAboutLayout = itemView.findViewById(R.id.ll_vip_about);
        vipAboutFlag = itemView.findViewById(R.id.iv_vip_about_flag);
        vipAboutTip = itemView.findViewById(R.id.tv_vip_about_tip);
        vipAboutDesc = itemView.findViewById(R.id.tv_vip_about_desc);
        giftsLayout = itemView.findViewById(R.id.ll_gifts);
        this.giftListener = giftSelectCallback;
        this.dataSource = dataSource;
        this.itemSpacing = app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_2);
        vipAboutTip.setSeparateNightColor(true);
        int indicatorWidth = app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_178);
        int indicatorTotalWidth = indicatorWidth * 2;
        int screenWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance());
        // navMargin is half the width left after two indicator widths and two spacings. At density
        // 2 on a 1080 px screen, dp_178 is 356 px and dp_2 is 4 px, giving (1080 - 712 - 8) / 2 =
        // 180. Narrow screens can give zero or a negative value, which setupNavigator ignores.
        navMargin = (screenWidth - indicatorTotalWidth - (itemSpacing * 2)) / 2;
    }

    @SuppressLint("SetTextI18n")
    public void bindData(BramevioBean data, int selectPosition, Map<String, HashSet<String>> map) {
        initialized = true;
        // Each bind replaces the earlier event subscription rather than adding a second one.
        subscribeEvents();
        // Kept by reference, so gift choices made here land in the caller's map.
        this.selectedGifts = map;
        multiTab = data.isMultiTab();
        defaultEquityType = data.getDefaultSelectEquity();
        equities = data.getGoodsEquities();
        // The layout manager and adapter are created once and reused across binds.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(mContext);
        }
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        equitiesRecycler.setLayoutManager(layoutManager);
        if (equityDescAdapter == null) {
            equityDescAdapter = new EquityDescAdapter();
        }
        equitiesRecycler.setAdapter(equityDescAdapter);
        boolean needRefreshRightRecyclerView = false;
        String tempDefaultType = "";
        // With no entries in the bean, a copy of the provider supplies the list: its goods id,
        // when non-empty, becomes the default type, and its isEquityEnabled flag forces a switch
        // event later.
        if (equities == null || equities.isEmpty()) {
            if (dataSource != null) {
                GoodsEquityProvider cloneProvider = dataSource.copy();
                if (cloneProvider != null) {
                    tempDefaultType = cloneProvider.getGoodsId();
                    needRefreshRightRecyclerView = cloneProvider.isEquityEnabled();
                    if (!TextUtils.isEmpty(tempDefaultType)) {
                        defaultEquityType = tempDefaultType;
                    }
                    if (!TextUtils.isEmpty(defaultEquityType)) {
                        equities = cloneProvider.getEquityList(defaultEquityType);
                    }
                }
            }
        }
        // Only a non-empty list reaches setupNavigator, so a bind with nothing to show leaves the
        // views as they were.
        if (equities != null && !equities.isEmpty()) {
            setupNavigator(needRefreshRightRecyclerView);
        }
    }

    /**
     * Lays out the indicator, rebuilds one title per entry and applies defaultEquityType; the flag
     * forces a switch event and a redraw even when the default type is already selected.
     */
    public final void setupNavigator(boolean needRefreshRightRecyclerView) {
        if (equities == null || equities.isEmpty()) {
            tabIndicator.setVisibility(View.GONE);
            equitiesRecycler.setVisibility(View.GONE);
            return;
        }
        ViewGroup.MarginLayoutParams indicatorLp = (ViewGroup.MarginLayoutParams) tabIndicator.getLayoutParams();
        // Multi-tab lists of any size but two stretch the indicator to the parent width with a
        // start margin of itemSpacing, plus navMargin for a single entry when navMargin is
        // positive; two entries, or single-tab mode, wrap content.
        if (multiTab && equities.size() != 2) {
            if (equities.size() == 1 && navMargin > 0) {
                indicatorLp.setMarginStart(itemSpacing + navMargin);
            } else {
                indicatorLp.setMarginStart(itemSpacing);
            }
            indicatorLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            indicatorLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        tabIndicator.setLayoutParams(indicatorLp);
        // Created on first use and kept; selectEquityPosition depends on it.
        if (indicatorHelper == null) {
            indicatorHelper = new IndicatorAnimator();
        }
        indicatorHelper.addIndicator(tabIndicator);
        // The navigator and its settings are created once, while setAdapter below runs on every
        // call, so titles are rebuilt from the current equities.
        if (navigator == null) {
            navigator = new MeasureCommonNavigator(tabIndicator.getContext());
            navigator.setChange(true);
            navigator.setViewId(R.id.root_view);
            navigator.setFollowTouch(false);
            navigator.setEnablePivotScroll(true);
        }

        navigator.setAdapter(new CommonNavigatorAdapter() {
            public FrameLayout.LayoutParams layoutParams;

            @Override
            public int getCount() {
                // A null or empty list gives zero titles.
                return equities == null || equities.isEmpty() ? 0 : equities.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Builds a fresh title for the entry at index, read from the current equities
                // list.
                CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                ModuleGoodsEquity equity = equities.get(index);
                // A null entry gives no title view for that index.
                if (equity == null) return null;
                View customLayout;
                // Single-tab mode uses the plain item layout and multi-tab the group layout; both
                // must hold every id looked up below.
                if (!multiTab) {
                    customLayout = LayoutInflater.from(context).inflate(R.layout.layout_equity_item, null);
                } else {
                    customLayout = LayoutInflater.from(context).inflate(R.layout.layout_equity_item_group, null);
                }
                View rootView = customLayout.findViewById(R.id.root_view);
                SkinnableTextView tipNormalTextView = customLayout.findViewById(R.id.tv_tip_normal);
                tipNormalTextView.setSeparateNightColor(true);
                TagBackgroundView tipNormal = customLayout.findViewById(R.id.iv_tip_normal);
                Group groupNormal = customLayout.findViewById(R.id.gp_normal);
                SkinnableTextView nameTextView = customLayout.findViewById(R.id.tv_name);
                nameTextView.setSeparateNightColor(true);
                SkinnableTextView priceSignTextView = customLayout.findViewById(R.id.tv_price_sign);
                priceSignTextView.setSeparateNightColor(true);
                SkinnableTextView oriPriceTextView = customLayout.findViewById(R.id.tv_ori_price);
                oriPriceTextView.setSeparateNightColor(true);
                SkinnableTextView unitTextView = customLayout.findViewById(R.id.tv_unit);
                unitTextView.setSeparateNightColor(true);
                SkinnableGothamBookTextView promotionPriceTextView = customLayout.findViewById(R.id.tv_promotion_price);
                promotionPriceTextView.setSkinEnabled(true);
                SkinnableSpectralBoldTextView favourableTextView = customLayout.findViewById(R.id.tv_favourable);
                favourableTextView.setSeparateNightColor(true);
                View shadow = customLayout.findViewById(R.id.unBought_shadow);
                View unBought = customLayout.findViewById(R.id.unBought);
                // Only the original-price text is struck through; the flag is set once here and
                // stays for this title's life.
                oriPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                ModuleGoodsEquity.TipBean tipBean = equity.getTip();
                // The tip group shows only when the entry has a tip with a non-empty title.
                if (tipBean == null || TextUtils.isEmpty(tipBean.getTitle())) {
                    tipNormalTextView.setText("");
                    groupNormal.setVisibility(View.GONE);
                } else {
                    tipNormalTextView.setText(tipBean.getTitle());
                    groupNormal.setVisibility(View.VISIBLE);
                    // A tap opens the tip's link only after the debounce check passes, buyText
                    // sits in a live Activity and the link URL is non-empty.
                    tipNormalTextView.setOnClickListener(v -> {
                        if (ClickDebouncer.isFastClick()) {
                            return;
                        }
                        if (buyText == null) return;
                        Context body = buyText.getContext();
                        if (!(body instanceof Activity)) return;
                        Activity ac = (Activity) body;
                        if (ac.isDestroyed()) return;
                        if (EmptyUtils.isEmptyObject(tipBean)) return;
                        if (TextUtils.isEmpty(tipBean.getLinkUrl())) return;
                        WebViewHelper.openNativeUrl(ac, tipBean.getLinkUrl());
                    });
                }
                nameTextView.setText(equity.getTitle());
                priceSignTextView.setText(Constants.RMBSIGN);
                promotionPriceTextView.setText(equity.getPrice());
                // A non-empty unit adds a "/unit" suffix, so price "30" with unit "month" reads
                // "30/month" after the currency sign.
                if (!TextUtils.isEmpty(equity.getUnit())) {
                    unitTextView.setText("/" + equity.getUnit());
                } else unitTextView.setText("");
                String isActive = equity.getIsActive();
                String priceText = equity.getPriceText();
                // priceText, when present, replaces the struck original price. Otherwise the
                // original price shows only when isActive is "1", built as RMBSIGN + oriPrice +
                // "/" + unit, for example RMBSIGN + "60" + "/month".
                if (!TextUtils.isEmpty(priceText)) {
                    favourableTextView.setText(priceText);
                    favourableTextView.setVisibility(View.VISIBLE);
                    oriPriceTextView.setVisibility(View.GONE);
                } else {
                    favourableTextView.setVisibility(View.GONE);
                    favourableTextView.setText("");
                    if (TextUtils.equals("1", isActive)) {
                        String oriPrice = Constants.RMBSIGN + equity.getOriPrice() + (!TextUtils.isEmpty(equity.getUnit()) ? "/" + equity.getUnit() : "");
                        oriPriceTextView.setText(oriPrice);
                        oriPriceTextView.setVisibility(View.VISIBLE);
                    } else {
                        oriPriceTextView.setText("");
                        oriPriceTextView.setVisibility(View.GONE);
                    }
                }

                // Entries in the two named groups get their own text, stroke and selected-frame
                // colours; any other group clears the title root's background instead.
                String equityGroup = equity.getEquityGroup();
                if (TextUtils.equals("lixiangjia", equityGroup)) {
                    tipNormalTextView.setTextColorByRes(R.color.color_txt_D08041);
                    priceSignTextView.setTextColorByRes(R.color.color_txt_D08041);
                    promotionPriceTextView.setTextColorRes(R.color.color_txt_D08041);
                    unitTextView.setTextColorByRes(R.color.color_txt_D08041);
                    tipNormal.setStrokeRes(R.color.color_bg_CF7025);
                    favourableTextView.setTextColorByRes(R.color.color_txt_D08041);
                    unBought.setBackgroundResource(R.drawable.shape_vip_unlimited_selected);
                } else if (TextUtils.equals("lixiangjia_trial", equityGroup)) {
                    tipNormalTextView.setTextColorByRes(R.color.color_txt_3F73A8);
                    priceSignTextView.setTextColorByRes(R.color.color_fellow_card_txt);
                    promotionPriceTextView.setTextColorRes(R.color.color_fellow_card_txt);
                    unitTextView.setTextColorByRes(R.color.color_fellow_card_txt);
                    tipNormal.setStrokeRes(R.color.color_bg_3F73A8);
                    favourableTextView.setTextColorByRes(R.color.color_txt_3F73A8);
                    unBought.setBackgroundResource(R.drawable.shape_vip_fellowship_selected);
                } else {
                    rootView.setBackground(null);
                }

                pagerTitleView.setContentView(customLayout, layoutParams);
                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // The entry is read again from the current equities list, not the one the
                        // title was built from. equities can be replaced by onEquityTransferred or
                        // an event; both then rebuild the titles, so index stays in range of the
                        // new list.
                        ModuleGoodsEquity equity = equities.get(index);
                        // Deselection hides the selected frame, shows the shadow overlay and greys
                        // the favourable text, then restores the group text colours on a white tag
                        // fill.
                        unBought.setVisibility(View.INVISIBLE);
                        shadow.setVisibility(View.VISIBLE);
                        favourableTextView.setTextColorByRes(R.color.color_txt_A1A8AD);

                        String equityGroup = equity.getEquityGroup();
                        if (TextUtils.equals("lixiangjia", equityGroup)) {
                            priceSignTextView.setTextColorByRes(R.color.color_txt_D08041);
                            promotionPriceTextView.setTextColorRes(R.color.color_txt_D08041);
                            unitTextView.setTextColorByRes(R.color.color_txt_D08041);
                            tipNormalTextView.setTextColorByRes(R.color.color_txt_D08041);
                            tipNormal.setBgRes(R.color.color_bg_FFFFFF);
                            tipNormal.setStrokeRes(R.color.color_bg_CF7025);
                        } else if (TextUtils.equals("lixiangjia_trial", equityGroup)) {
                            priceSignTextView.setTextColorByRes(R.color.color_fellow_card_txt);
                            promotionPriceTextView.setTextColorRes(R.color.color_fellow_card_txt);
                            unitTextView.setTextColorByRes(R.color.color_fellow_card_txt);
                            tipNormalTextView.setTextColorByRes(R.color.color_txt_3F73A8);
                            tipNormal.setBgRes(R.color.color_bg_FFFFFF);
                            tipNormal.setStrokeRes(R.color.color_bg_3F73A8);
                        } else {
                            // Entries outside the two named groups lose the selected-frame
                            // background.
                            unBought.setBackground(null);
                        }
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float percent, boolean leaving) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Runs for the newly selected index; the steps below fill the shared
                        // protocol text, gift picker and description list from that entry.
                        rootView.setBackground(null);
                        ModuleGoodsEquity selectedEquity = equities.get(index);
                        if (selectedEquity == null) return;
                        // A non-empty type equal to selectedEquityType means the entry is already
                        // drawn, so nothing more happens; an empty type always redraws.
                        String type = selectedEquity.getType();
                        if (!TextUtils.isEmpty(type)) {
                            if (TextUtils.equals(type, selectedEquityType)) return;
                        }
                        selectedEquityType = selectedEquity.getType();
                        // Group colours and the shadow overlay are applied only when the entry has
                        // a buy button; the selected frame is shown either way.
                        if (selectedEquity.getBuyBtn() != null) {
                            String equityGroup = selectedEquity.getEquityGroup();
                            String buyBackgroundColor = selectedEquity.getBackgroundColor();
                            // The check accepts a '#' followed by 3, 4, 6 or 8 characters, such as
                            // "#FFF" or "#FF8800".
                            if (!TextUtils.isEmpty(buyBackgroundColor) && buyBackgroundColor.startsWith("#")
                                    && (buyBackgroundColor.length() == 4 || buyBackgroundColor.length() == 5 || buyBackgroundColor.length() == 7 || buyBackgroundColor.length() == 9)) {
                                if (TextUtils.equals("lixiangjia", equityGroup)) {
                                    priceSignTextView.setTextColorByRes(R.color.color_txt_D08041);
                                    promotionPriceTextView.setTextColorRes(R.color.color_txt_D08041);
                                    unitTextView.setTextColorByRes(R.color.color_txt_D08041);
                                    favourableTextView.setTextColorByRes(R.color.color_txt_D08041);
                                    tipNormalTextView.setTextColorByRes(R.color.color_txt_D08041);
                                    tipNormal.setBgRes(R.color.color_bg_FFFFFF);
                                    tipNormal.setStrokeRes(R.color.color_bg_CF7025);
                                    unBought.setBackgroundResource(R.drawable.shape_vip_unlimited_selected);
                                } else if (TextUtils.equals("lixiangjia_trial", equityGroup)) {
                                    priceSignTextView.setTextColorByRes(R.color.color_fellow_card_txt);
                                    promotionPriceTextView.setTextColorRes(R.color.color_fellow_card_txt);
                                    unitTextView.setTextColorByRes(R.color.color_fellow_card_txt);
                                    favourableTextView.setTextColorByRes(R.color.color_txt_3F73A8);
                                    tipNormalTextView.setTextColorByRes(R.color.color_txt_3F73A8);
                                    tipNormal.setBgRes(R.color.color_bg_FFFFFF);
                                    tipNormal.setStrokeRes(R.color.color_bg_3F73A8);
                                    unBought.setBackgroundResource(R.drawable.shape_vip_fellowship_selected);
                                }
                            } else {
                                if (TextUtils.equals("lixiangjia", equityGroup)) {
                                    priceSignTextView.setTextColorByRes(R.color.color_txt_D08041);
                                    promotionPriceTextView.setTextColorRes(R.color.color_txt_D08041);
                                    unitTextView.setTextColorByRes(R.color.color_txt_D08041);
                                    favourableTextView.setTextColorByRes(R.color.color_txt_D08041);
                                    tipNormalTextView.setTextColorByRes(R.color.color_txt_D08041);
                                    tipNormal.setBgRes(R.color.color_bg_FFFFFF);
                                    tipNormal.setStrokeRes(R.color.color_bg_CF7025);
                                    unBought.setBackgroundResource(R.drawable.shape_vip_unlimited_selected);
                                } else if (TextUtils.equals("lixiangjia_trial", equityGroup)) {
                                    priceSignTextView.setTextColorByRes(R.color.color_fellow_card_txt);
                                    promotionPriceTextView.setTextColorRes(R.color.color_fellow_card_txt);
                                    unitTextView.setTextColorByRes(R.color.color_fellow_card_txt);
                                    favourableTextView.setTextColorByRes(R.color.color_txt_3F73A8);
                                    tipNormalTextView.setTextColorByRes(R.color.color_txt_3F73A8);
                                    tipNormal.setBgRes(R.color.color_bg_FFFFFF);
                                    tipNormal.setStrokeRes(R.color.color_bg_3F73A8);
                                    unBought.setBackgroundResource(R.drawable.shape_vip_fellowship_selected);
                                }
                            }
                            shadow.setVisibility(View.VISIBLE);
                        }
                        unBought.setVisibility(View.VISIBLE);

                        // the hash goes on this title's own equity
                        if (buyText != null && buyText.getContext() != null) {
                            equity.setHash(buyText.getContext().hashCode());
                        }
                        // The protocol HTML becomes spans whose links call openProtocolLink;
                        // LinkMovementMethod is what lets those spans receive taps.
                        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
                        protocolText.setUseHtml(false).setDayNightText(htmlToSpannableWithLinks(selectedEquity.getProtocol(), this::openProtocolLink));
                        ModuleGoodsEquityDesc goodsEquityDesc = selectedEquity.getGoodsEquityDesc();
                        GiftDataBean giftData = selectedEquity.getGiftDatas();

                        // Gifts are bound before the description check so the picker updates even
                        // when the entry has no description.
                        bindGifts(selectedEquity, giftData);
                        // Without a description, the tip and list are hidden, the item click
                        // listener is dropped and the explain text is cleared.
                        if (goodsEquityDesc == null) {
                            equitiesTipText.setVisibility(View.GONE);
                            equitiesRecycler.setVisibility(View.GONE);
                            equitiesTipText.setText("");
                            equityDescAdapter.setItemClickListener(null);
                            explainText.setText("");
                            return;
                        }

                        // checked against this title's own equity group
                        if (TextUtils.equals("lixiangjia", equityGroup)) {
                            List<ModuleGoodsEquityDesc.DescBean> list = goodsEquityDesc.getData();
                            if (list == null || list.isEmpty()) {
                                equitiesTipText.setVisibility(View.GONE);
                                equitiesRecycler.setVisibility(View.GONE);
                                equitiesTipText.setText("");
                                equityDescAdapter.setItemClickListener(null);
                            } else {
                                // The adapter gets this entry's list, and the click listener below
                                // reads the same list by position.
                                equityDescAdapter.replaceItems(list);
                                equityDescAdapter.setItemClickListener((clickedView, position) -> {
                                    try {
                                        if (!list.isEmpty()) {
                                            ModuleGoodsEquityDesc.DescBean desc = list.get(position);
                                            String jumpType = desc.getType();
                                            if (EmptyUtils.isEmptyObject(desc)) return;
                                            if (TextUtils.isEmpty(jumpType)) return;
                                            // An IsLock of "1" shows a toast instead of scrolling.
                                            if (TextUtils.equals("1", desc.getIsLock())) {
                                                ToastUtil.showToastReusing("该权益为理想家专享");
                                            } else {
                                                if (clickedView == null) return;
                                                Context body = clickedView.getContext();
                                                if (!(body instanceof Activity)) return;
                                                Activity ac = (Activity) body;
                                                if (ac.isFinishing() || ac.isDestroyed()) return;
                                                // Unlocked items post a MemberScrollBean tagged with
                                                // the Activity's hashCode, the same tag this class
                                                // matches on incoming events, along with the item's
                                                // type.
                                                RxBus.getDefault().send(new MemberScrollBean()
                                                                .setCode(ac.hashCode())
                                                                .setType(jumpType),
                                                        EventConstants.EVENT_VIP_TYPE_SWITCH_SCROLL);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                                // The day and night HTML titles are both handed to the view, with
                                // the day title passed as the text to show.
                                equitiesTipText.setDayHtml(goodsEquityDesc.getTitle())
                                        .setNightHtml(goodsEquityDesc.getTitleBlack())
                                        .setTextForDayNight(goodsEquityDesc.getTitle());
                                equitiesRecycler.setVisibility(View.VISIBLE);
                                equitiesTipText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            equitiesTipText.setVisibility(View.GONE);
                            equitiesRecycler.setVisibility(View.GONE);
                            equitiesTipText.setText("");
                            equityDescAdapter.setItemClickListener(null);
                        }
                    }

                    // mContext is cast to Activity for the web view, so the cast throws if the
                    // holder sits in another context; empty URLs and rapid repeat taps are
                    // ignored.
                    private void openProtocolLink(String url) {
                        if (ClickDebouncer.isFastClick()) return;
                        if (!TextUtils.isEmpty(url)) WebViewHelper.openNativeUrl((Activity) mContext, url);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float percent, boolean leaving) {
                    }
                });

                // Shadow, content and title taps all run the same steps: tag the entry with the
                // Activity hash, move the indicator to index and post the entry at index as a
                // type-switch event.
                shadow.setOnClickListener(v -> onShadowClick(equity, index, v));
                customLayout.setOnClickListener(v -> onContentClick(equity, index, v));
                pagerTitleView.setOnClickListener(v -> onTitleClick(equity, index, v));

                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the titles; selection shows only through the title
                // views.
                return null;
            }

            private void onShadowClick(ModuleGoodsEquity equity, int index, View v) {
                if (equities == null || equities.isEmpty()) return;
                if (buyText != null && buyText.getContext() != null)
                    equity.setHash(buyText.getContext().hashCode());
                ModuleGoodsEquity eq = equities.get(index);
                selectEquityPosition(index);
                RxBus.getDefault().send(eq, EventConstants.EVENT_VIP_TYPE_SWITCH);
            }

            private void onContentClick(ModuleGoodsEquity equity, int index, View v) {
                if (equities == null || equities.isEmpty()) return;
                if (buyText != null && buyText.getContext() != null)
                    equity.setHash(buyText.getContext().hashCode());
                ModuleGoodsEquity eq = equities.get(index);
                selectEquityPosition(index);
                RxBus.getDefault().send(eq, EventConstants.EVENT_VIP_TYPE_SWITCH);
            }

            private void onTitleClick(ModuleGoodsEquity equity, int index, View v) {
                if (equities == null || equities.isEmpty()) return;
                if (buyText != null && buyText.getContext() != null)
                    equity.setHash(buyText.getContext().hashCode());
                ModuleGoodsEquity eq = equities.get(index);
                selectEquityPosition(index);
                RxBus.getDefault().send(eq, EventConstants.EVENT_VIP_TYPE_SWITCH);
            }
        });
        tabIndicator.setNavigator(navigator);
        // Looks for the first non-null entry whose non-empty type equals defaultEquityType.
        int index = -1;
        if (!TextUtils.isEmpty(defaultEquityType) && equities != null && !equities.isEmpty()) {
            for (int i = 0; i < equities.size(); i++) {
                ModuleGoodsEquity equity = equities.get(i);
                if (equity == null) continue;
                String type = equity.getType();
                if (!TextUtils.isEmpty(type)) {
                    if (TextUtils.equals(type, defaultEquityType)) {
                        index = i;
                        break;
                    }
                }
            }
            // Cleared after the search, matched or not, so the default applies only on this call.
            defaultEquityType = "";
            if (index >= 0 && equities != null && !equities.isEmpty()) {
                ModuleGoodsEquity eq = equities.get(index);
                if (eq != null) {
                    // Example: with default "B" found at index 1 and selectedEquityType "A", entry
                    // 1 is posted; if selectedEquityType is already "B", nothing is posted unless
                    // the refresh flag is set.
                    if (!TextUtils.equals(eq.getType(), selectedEquityType) || needRefreshRightRecyclerView) {
                        if (needRefreshRightRecyclerView) {
                            // Clearing selectedEquityType stops onSelected from returning early
                            // when the same type is selected again, so its details are redrawn.
                            selectedEquityType = "";
                        }
                        if (buyText != null && buyText.getContext() != null)
                            eq.setHash(buyText.getContext().hashCode());
                        RxBus.getDefault().send(eq, EventConstants.EVENT_VIP_TYPE_SWITCH);
                    }
                }
            }
            // Jumps without animation; index is still -1 when no entry matched and is passed on as
            // is.
            indicatorHelper.selectPosition(index, false);
        } else {
            // Without a default type, the indicator animates to the first entry.
            indicatorHelper.smoothSelectPosition(0);
        }

        // The protocol text's layout params are re-applied 200 ms later, on the root view's
        // handler.
        rootView.postDelayed(this::refreshLayoutParams, 200);
    }

    /**
     * Hard-wraps the view's text by inserting newlines wherever a line would pass the content
     * width, measured with the view's own paint. Spanned text keeps its spans because newlines are
     * inserted into a copy of it; plain text comes back as the rebuilt StringBuilder.
     */
    public final CharSequence wrapTextToWidth(TextView textView) {
        CharSequence originalText = textView.getText();
        String text = textView.getText().toString();
        Paint textPaint = textView.getPaint();
        // Content width is the view width minus left and right padding; before layout this is 0 or
        // less, so every character would land on its own line.
        float contentWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // 先按行切割
        String[] paragraphs = text.replaceAll("\r", "").split("\n");
        StringBuilder builder = new StringBuilder();
        for (String paragraph : paragraphs) {
            // A paragraph that fits is copied whole; only overlong ones are split character by
            // character.
            if (textPaint.measureText(paragraph) <= contentWidth) {
                builder.append(paragraph);
            } else {
                // 若该行字符宽度超过容器宽度
                // 逐字过滤出要换行的位置
                float getCharWidth = 0;
                for (int index = 0; index != paragraph.length(); ++index) {
                    char singleText = paragraph.charAt(index);
                    float singleWidth = textPaint.measureText(String.valueOf(singleText));
                    getCharWidth += singleWidth;
                    // With contentWidth 100 and each character 30 wide, the sums run 30, 60, 90,
                    // then 120 for the fourth, which breaks the line. The second clause lets a
                    // character wider than the whole line sit alone on a line instead of breaking
                    // forever.
                    if (getCharWidth <= contentWidth || getCharWidth == singleWidth) {
                        builder.append(singleText);
                    } else {
                        builder.append("\n");
                        getCharWidth = 0;
                        // Stepping back cancels the loop's increment, so the overflowing character
                        // is measured again as the first of the new line.
                        --index;
                    }
                }
            }
            builder.append("\n");
        }
        // 计算时添加了多余换行文字到字符串，若原始字符串尾部没有手动换行，则去除多余添加的换行
        if (!text.endsWith("\n")) {
            // Each paragraph got a trailing newline above; the last one is dropped unless the
            // source ended with a newline. split drops trailing empty strings, so "a\n" gives one
            // paragraph and the kept newline matches the source ending.
            builder.deleteCharAt(builder.length() - 1);
        }
        if (originalText instanceof Spanned) {
            SpannableStringBuilder originalSpan = new SpannableStringBuilder(originalText);
            // 如果新字符串包含换行符
            if (builder.toString().contains("\n")) {
                String[] newString = builder.toString().split("\n");
                try {
                    int offset = 0;
                    for (int i = 0; i < newString.length; i++) {
                        // 最后一行不添加换行
                        if (i != newString.length - 1) {
                            offset += newString[i].length();
                            // Example: wrapped "abc\nde" splits into "abc" and "de"; offset 3 in
                            // the original "abcde" is not a newline, so one is inserted and offset
                            // moves to 4. A newline already present at that offset is stepped
                            // over, not doubled.
                            if (offset >= originalSpan.length() || originalSpan.charAt(offset) != '\n') {
                                originalSpan.insert(offset, "\n");
                            }
                            offset += 1;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            originalText = originalSpan;
        } else {
            originalText = builder;
        }
        return originalText;
    }

    /**
     * Builds a four-part agreement line: plain text, a clickable name, more plain text and a
     * second clickable name. Every part gets the font_12 size and one colour, and each clickable
     * part shows a toast on tap.
     */
    public void setupProtocolText() {
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                ToastUtil.showToastReusing("点击1好使");
            }

            // An empty updateDrawState stops ClickableSpan from applying its link colour and
            // underline, so the colour spans decide the look.
            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
            }
        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                ToastUtil.showToastReusing("点击2好使");
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
            }
        };
        int dim1 = app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.font_12);
        int color = Color.parseColor("#080303");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String rawText1 = "* 开通则表示您同意";
        builder.append(rawText1);
        builder.setSpan(new AbsoluteSizeSpan(dim1), 0, rawText1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), 0, rawText1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String rawText2 = "《会员服务协议》";
        builder.append(rawText2);
        // Each part's range starts at the summed length of the parts before it and ends after its
        // own length.
        builder.setSpan(new AbsoluteSizeSpan(dim1), rawText1.length(), rawText1.length() + rawText2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), rawText1.length(), rawText1.length() + rawText2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(span1, rawText1.length(), rawText1.length() + rawText2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String rawText3 = "；关于会员更多请见";
        builder.append(rawText3);
        builder.setSpan(new AbsoluteSizeSpan(dim1), rawText1.length() + rawText2.length(), rawText1.length() + rawText2.length() + rawText3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), rawText1.length() + rawText2.length(), rawText1.length() + rawText2.length() + rawText3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String rawText4 = "《常见问题》";
        builder.append(rawText4);
        builder.setSpan(new AbsoluteSizeSpan(dim1), rawText1.length() + rawText2.length() + rawText3.length(), rawText1.length() + rawText2.length() + rawText3.length() + rawText4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), rawText1.length() + rawText2.length() + rawText3.length(), rawText1.length() + rawText2.length() + rawText3.length() + rawText4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(span2, rawText1.length() + rawText2.length() + rawText3.length(), rawText1.length() + rawText2.length() + rawText3.length() + rawText4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        protocolText.setText(builder);
        // A transparent highlight hides the tap highlight on the clickable parts, and
        // LinkMovementMethod routes taps to them.
        protocolText.setHighlightColor(Color.TRANSPARENT);
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void refreshLayoutParams() {
        app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_36);
        ViewGroup.LayoutParams lp = protocolText.getLayoutParams();
        // Setting the same params again makes the view request a new layout.
        protocolText.setLayoutParams(lp);
    }

    /**
     * Handles a tap on a gift row: updates the set of chosen ids stored under type in
     * selectedGifts, then redraws every row.
     */
    private void toggleGiftSelection(List<GiftDataBean.DataBean> datas, int index, String type, int selectCount, String equityGroup, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Context body = view.getContext();
        if (!(body instanceof Activity)) return;
        Activity ac = (Activity) body;
        if (ac.isFinishing() || ac.isDestroyed()) return;
        if (EmptyUtils.isEmptyCollection(datas)) return;
        GiftDataBean.DataBean data = datas.get(index);
        String vipGiftId = data.getVipGiftId();
        // Returns without change when the map is empty; bindGifts adds an entry for the equity
        // type it draws, so taps after a gift list is shown find one.
        if (selectedGifts == null || selectedGifts.isEmpty()) return;
        HashSet<String> set = selectedGifts.get(type);
        if (set == null) {
            set = new HashSet<>();
            selectedGifts.put(type, set);
        }
        int size = datas.size();
        int selectGroupCount = selectCount;
        int stock = NumberParser.parseInt(data.getStock());
        // A selectCount of 1 means single choice.
        boolean unlimited = selectGroupCount == 1;
        if (unlimited) {
            // single choice: the tapped gift replaces the current one, or is deselected
            if (size <= 0) {
                set.clear();
            } else {
                // Tapping the selected gift deselects it, except that a sole gift stays selected
                // while its stock is non-zero. Tapping another in-stock gift clears the set and
                // selects it alone, so {a} becomes {b}; an out-of-stock tap changes nothing.
                if (set.contains(vipGiftId)) {
                    if (size == 1) {
                        if (stock == 0) {
                            set.remove(vipGiftId);
                        }
                    } else {
                        set.remove(vipGiftId);
                    }
                } else {
                    if (size == 1) {
                        if (stock != 0) {
                            set.clear();
                            set.add(vipGiftId);
                        }
                    } else {
                        if (stock != 0) {
                            set.clear();
                            set.add(vipGiftId);
                        }
                    }
                }
            }
        } else if (selectGroupCount > 1) {
            // multiple choice: deselect at any time, select only while below the allowed count
            int groupLimitSize = set.size();
            if (set.contains(vipGiftId)) {
                set.remove(vipGiftId);
            } else if (groupLimitSize < selectGroupCount) {
                if (stock != 0) {
                    set.add(vipGiftId);
                } else {
                    set.remove(vipGiftId);
                }
            }
        }
        bindGiftItems(equityGroup, set, datas);
    }

    /**
     * Redraws each gift row by position, so giftsLayout must hold at least datas.size() children,
     * as bindGifts arranges.
     */
    public final void bindGiftItems(String equityGroup, HashSet<String> set, List<GiftDataBean.DataBean> datas) {
        int size = datas.size();
        View giftItem;
        GiftDataBean.DataBean data;
        for (int i = 0; i < size; i++) {
            giftItem = giftsLayout.getChildAt(i);
            data = datas.get(i);
            bindGiftItem(equityGroup, set, data, giftItem);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void bindGiftItem(String equityGroup, HashSet<String> selectGifts, GiftDataBean.DataBean data, View giftItem) {
        View contentLayout = giftItem.findViewById(R.id.cl_vip_gift);
        SkinnableTextView nameTextView = giftItem.findViewById(R.id.tv_vip_gift_name);
        SkinnableTextView valueTextView = giftItem.findViewById(R.id.tv_vip_gift_value);
        ImageView selectImage = giftItem.findViewById(R.id.iv_select);
        nameTextView.setSeparateNightColor(true);
        valueTextView.setSeparateNightColor(true);

        nameTextView.setText(data.getTitle());
        String vipGiftId = data.getVipGiftId();
        int stock = NumberParser.parseInt(data.getStock());
        // Switching on the string form of stock == 0 splits in-stock rows from out-of-stock ones.
        switch (String.valueOf(stock == 0)) {
            case "false":
                nameTextView.setTextColorByRes(R.color.color_txt_0E0E0E);
                if (TextUtils.equals(equityGroup, "lixiangjia")) {
                    // Stock from 1 to 10 shows the stock description in the group colour without
                    // strike-through; any other non-zero stock, negative included, shows the
                    // struck-through grey price.
                    if (stock > 0 && stock <= 10) {
                        valueTextView.setTextColorByRes(R.color.color_txt_D08041);
                        valueTextView.setText(data.getStockDesc());
                        valueTextView.getPaint().setFlags(0);
                    } else {
                        valueTextView.setTextColorByRes(R.color.color_txt_A1A8AD);
                        valueTextView.setText(Constants.RMBSIGN + data.getPrice());
                        valueTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                    if (selectGifts.contains(vipGiftId)) {
                        selectImage.setImageResource(R.drawable.ic_vip_gift_unlimited_select);
                        contentLayout.setBackgroundResource(R.drawable.shape_vip_unlimited_selected);
                    } else {
                        selectImage.setImageResource(R.drawable.ic_vip_gift_unlimited_unselect);
                        contentLayout.setBackgroundResource(R.drawable.cab_vip_unselect_10dp);
                    }
                } else if (TextUtils.equals(equityGroup, "lixiangjia_trial")) {
                    if (stock > 0 && stock <= 10) {
                        valueTextView.setTextColorByRes(R.color.color_fellow_card_txt);
                        valueTextView.setText(data.getStockDesc());
                        valueTextView.getPaint().setFlags(0);
                    } else {
                        valueTextView.setTextColorByRes(R.color.color_txt_A1A8AD);
                        valueTextView.setText(Constants.RMBSIGN + data.getPrice());
                        valueTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                    if (selectGifts.contains(vipGiftId)) {
                        selectImage.setImageResource(R.drawable.ic_vip_gift_fellowship_select);
                        contentLayout.setBackgroundResource(R.drawable.shape_vip_fellowship_selected);
                    } else {
                        selectImage.setImageResource(R.drawable.ic_vip_gift_fellowship_unselect);
                        contentLayout.setBackgroundResource(R.drawable.cab_vip_unselect_10dp);
                    }
                } else {
                    if (stock > 0 && stock <= 10) {
                        valueTextView.setTextColorByRes(R.color.color_txt_D08041);
                        valueTextView.setText(data.getStockDesc());
                        valueTextView.getPaint().setFlags(0);
                    } else {
                        valueTextView.setTextColorByRes(R.color.color_txt_A1A8AD);
                        valueTextView.setText(Constants.RMBSIGN + data.getPrice());
                        valueTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                    if (selectGifts.contains(vipGiftId)) {
                        selectImage.setImageResource(R.drawable.ic_vip_gift_unlimited_select);
                        contentLayout.setBackgroundResource(R.drawable.shape_vip_unlimited_selected);
                    } else {
                        selectImage.setImageResource(R.drawable.ic_vip_gift_unlimited_unselect);
                        contentLayout.setBackgroundResource(R.drawable.cab_vip_unselect_10dp);
                    }
                }
                selectImage.setVisibility(View.VISIBLE);
                break;
            case "true":
                valueTextView.setText("已领完");
                // Out-of-stock ids are removed from the passed set while drawing, so rendering
                // also drops them from the selection held in selectedGifts.
                selectGifts.remove(vipGiftId);
                selectImage.setImageResource(0);
                selectImage.setVisibility(View.GONE);
                nameTextView.setTextColorByRes(R.color.color_txt_0E0E0E);
                valueTextView.setTextColorByRes(R.color.color_txt_A1A8AD);
                contentLayout.setBackgroundResource(R.drawable.cab_vip_unselect_10dp);
                valueTextView.getPaint().setFlags(0);
                break;
            default:
                break;
        }
    }

    /**
     * Hands the tapped gift to the callback returned by giftListener.getCallback(), after debounce
     * and live-Activity checks; a null listener or callback drops the tap.
     */
    private void onGiftNameClick(List<GiftDataBean.DataBean> datas, int index, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Context body = v.getContext();
        if (!(body instanceof Activity)) return;
        Activity ac = (Activity) body;
        if (ac.isFinishing() || ac.isDestroyed()) return;
        if (EmptyUtils.isEmptyCollection(datas)) return;
        GiftDataBean.DataBean data = datas.get(index);
        if (giftListener == null) return;
        GiftSelectCallback callback = giftListener.getCallback();
        if (callback == null) return;
        callback.onGiftSelected(data);
    }

    /**
     * Same path as onGiftNameClick, for the gift's image view.
     */
    private void onGiftValueClick(List<GiftDataBean.DataBean> datas, int index, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Context body = v.getContext();
        if (!(body instanceof Activity)) return;
        Activity ac = (Activity) body;
        if (ac.isFinishing() || ac.isDestroyed()) return;
        if (EmptyUtils.isEmptyCollection(datas)) return;
        GiftDataBean.DataBean data = datas.get(index);
        if (giftListener == null) return;
        GiftSelectCallback callback = giftListener.getCallback();
        if (callback == null) return;
        callback.onGiftSelected(data);
    }

    @SuppressLint("SetTextI18n")
    public final void bindGifts(ModuleGoodsEquity equity, GiftDataBean datas) {
        // Nothing is drawn unless mContext is a live Activity.
        if (!(mContext instanceof Activity)) return;
        if (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()) return;

        if (validGiftIds == null) {
            validGiftIds = new HashSet<>();
        } else {
            validGiftIds.clear();
        }
        if (retainedGiftIds == null) {
            retainedGiftIds = new HashSet<>();
        } else {
            retainedGiftIds.clear();
        }

        String equityType = equity.getType();
        String equityGroup = equity.getEquityGroup();
        // selectedGifts must be non-null here, as bindData sets it; this lookup runs before the
        // empty-data check.
        HashSet<String> selectGifts = selectedGifts.get(equityType);

        // An empty gift list hides the section, drops the stored selection for this type and
        // removes the rows.
        if (datas == null || datas.getData() == null || datas.getData().isEmpty()) {
            vipAboutLayout.setVisibility(View.GONE);
            giftsLayout.setVisibility(View.GONE);
            selectedGifts.remove(equityType);
            giftsLayout.removeAllViews();
            return;
        }
        String defaultVipGiftId = datas.getDefaultVipGiftId();
        List<GiftDataBean.DataBean> data = datas.getData();
        int size = data.size();
        // Reading the first item is safe because the empty case returned above.
        GiftDataBean.DataBean singleSelectItem = data.get(0);
        // a single gift in stock becomes the default one
        if (size == 1) {
            if (NumberParser.parseInt(singleSelectItem.getStock()) != 0) {
                String singleSelectId = singleSelectItem.getVipGiftId();
                defaultVipGiftId = singleSelectId;
            }
        }

        String defaultId;
        String giftId;
        // A negative selectCount is treated as 0, which means no default is added and taps in
        // toggleGiftSelection change nothing.
        int selectGroupCount = NumberParser.parseInt(datas.getSelectCount());
        if (selectGroupCount < 0) selectGroupCount = 0;
        if (selectGifts == null) {
            selectGifts = new HashSet<>();
            selectedGifts.put(equityType, selectGifts);
        }
        for (GiftDataBean.DataBean gift : data) {
            if (gift == null) continue;
            if (TextUtils.isEmpty(gift.getVipGiftId())) continue;
            defaultId = defaultVipGiftId;
            giftId = gift.getVipGiftId();

            int stock = NumberParser.parseInt(gift.getStock());
            if (stock != 0) {
                validGiftIds.add(gift.getVipGiftId());
                // The default id is added only while the set is below the limit; this loop only
                // adds, so earlier selections stay until the pruning below.
                if (selectGroupCount > 0) {
                    if (selectGifts.size() < selectGroupCount) {
                        if (!TextUtils.isEmpty(giftId) && TextUtils.equals(giftId, defaultId)) {
                            selectGifts.add(defaultId);
                        }
                    }
                }
            }
        }
        // keep only selections that are still in stock
        if (!validGiftIds.isEmpty()) {
            // Example: gifts a (stock 5), b (stock 3) and c (stock 0), default b, limit 2 and an
            // empty set: the loop gives {b}, valid ids are {a, b}, and {b} is kept. If every gift
            // is out of stock the set is left as it was, and bindGiftItem then removes those ids.
            retainedGiftIds.addAll(selectGifts);
            retainedGiftIds.retainAll(validGiftIds);
            selectGifts.clear();
            if (!retainedGiftIds.isEmpty()) {
                selectGifts.addAll(retainedGiftIds);
            }
        }
        // Row views are reused by position: missing rows are inflated and extras removed from the
        // end, so child i always matches data i.
        int count = giftsLayout.getChildCount();
        if (size > count) {
            int i = size - count;
            for (int k = 0; k < i; k++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_gift_about_vip, null);
                giftsLayout.addView(view);
            }
        } else if (size < count) {
            giftsLayout.removeViews(size, count - size);
        }

        int selectCount = selectGroupCount;
        GiftDataBean.DataBean gift;
        for (int i = 0; i < size; i++) {
            View item = giftsLayout.getChildAt(i);
            View contentLayout = item.findViewById(R.id.cl_vip_gift);
            item.findViewById(R.id.ll_vip_gift_name);
            View giftNameTextView = item.findViewById(R.id.tv_vip_gift_name);
            View giftNameImageView = item.findViewById(R.id.iv_vip_gift_name);
            gift = data.get(i);
            bindGiftItem(equityGroup, selectGifts, gift, item);
            int position = i;
            // Each listener captures this call's list, position, type, limit and group.
            contentLayout.setOnClickListener(v -> toggleGiftSelection(data, position, equityType, selectCount, equityGroup, v));
            giftNameTextView.setOnClickListener(v -> onGiftNameClick(data, position, v));
            giftNameImageView.setOnClickListener(v -> onGiftValueClick(data, position, v));
        }

        // Groups other than the two named ones get the "lixiangjia" header icon and colour.
        if (TextUtils.equals("lixiangjia", equityGroup)) {
            vipAboutFlag.setImageResource(R.drawable.ic_vip_unlimited_gift);
            vipAboutTip.setTextColorByRes(R.color.color_txt_D08041);
        } else if (TextUtils.equals("lixiangjia_trial", equityGroup)) {
            vipAboutFlag.setImageResource(R.drawable.ic_vip_fellowship_gift);
            vipAboutTip.setTextColorByRes(R.color.color_txt_3F73A8);
        } else {
            vipAboutFlag.setImageResource(R.drawable.ic_vip_unlimited_gift);
            vipAboutTip.setTextColorByRes(R.color.color_txt_D08041);
        }
        vipAboutTip.setText(datas.getTitle());
        vipAboutDesc.setText(datas.getSubTitle());
        vipAboutLayout.setVisibility(View.VISIBLE);
        giftsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores an index past the end or a null entry, then animates the indicator to i;
     * indicatorHelper comes from setupNavigator, so this must not run before it.
     */
    public final void selectEquityPosition(int i) {
        if (equities == null || equities.isEmpty()) return;
        if (i >= equities.size()) return;
        ModuleGoodsEquity equity = equities.get(i);
        if (equity == null) return;
        indicatorHelper.smoothSelectPosition(i);
    }

    /**
     * Disposing any live subscription first keeps one listener per holder across repeated binds.
     * Matching events are handled on the main thread; an error is printed and, as RxJava does,
     * ends the stream until the next call.
     */
    public final void subscribeEvents() {
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        eventSubscription = RxBus.getDefault()
                .receiveEvent(EquityTransBean.class, EventConstants.EVENT_VIP_TYPE_GROUP_SWITCH)
                .subscribeOn(Schedulers.io())
                .filter(this::isCurrentEquityEvent)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onEquityGroupSwitch)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subEventVipTypeGroupSwitch--"));
    }

    /**
     * hash stays 0 when mContext is not an Activity or is finishing or destroyed, so such events
     * are always rejected; otherwise the event's code must equal the Activity's hashCode and its
     * list must be non-empty.
     */
    private Boolean isCurrentEquityEvent(EquityTransBean eventBean) {
        if (eventBean == null) return false;
        int hash = 0;
        boolean isActivity = mContext instanceof Activity;
        if (isActivity) {
            Activity act = (Activity) mContext;
            if (!act.isFinishing() && !act.isDestroyed()) {
                hash = mContext.hashCode();
            }
        }
        List<ModuleGoodsEquity> tempList = eventBean.getEquities();
        return hash != 0
                && hash == eventBean.getCode()
                && tempList != null
                && !tempList.isEmpty();
    }

    /**
     * Takes the list from the event and reads the provider copy only for the default type and the
     * refresh flag, unlike bindData, which can also take the list from it. The filter has already
     * ensured a non-empty list.
     */
    private void onEquityGroupSwitch(EquityTransBean eventBean) {
        this.equities = eventBean.getEquities();
        boolean needRefreshRightRecyclerView = false;
        String tempDefaultType = "";
        if (dataSource != null) {
            GoodsEquityProvider cloneProvider = dataSource.copy();
            if (cloneProvider != null) {
                needRefreshRightRecyclerView = cloneProvider.isEquityEnabled();
                tempDefaultType = cloneProvider.getGoodsId();
                if (!TextUtils.isEmpty(tempDefaultType)) {
                    defaultEquityType = tempDefaultType;
                }
            }
        }
        if (equities != null && !equities.isEmpty()) {
            setupNavigator(needRefreshRightRecyclerView);
        }
    }

    public void resetInitialized() {
        this.initialized = false;
    }

    /**
     * Empty or null input gives an empty builder. Otherwise the HTML is parsed and each colour
     * span gets a wrapper span with the same colour, range and flags; the original stays attached,
     * so each range carries two colour spans of one colour.
     */
    public static CharSequence htmlToSpannable(String html) {

        if (TextUtils.isEmpty(html)) {
            return new SpannableStringBuilder("");
        }

        Spanned fromHtmlText = Html.fromHtml(html);
        SpannableStringBuilder htmlBuilder = new SpannableStringBuilder(fromHtmlText);
        int length = fromHtmlText.length();

        ForegroundColorSpan[] colorSpans = htmlBuilder.getSpans(0, length, ForegroundColorSpan.class);
        for (ForegroundColorSpan colorSpan : colorSpans) {
            int start = htmlBuilder.getSpanStart(colorSpan);
            int end = htmlBuilder.getSpanEnd(colorSpan);
            int flags = htmlBuilder.getSpanFlags(colorSpan);

            ForegroundColorSpan clickableSpan = new ForegroundColorSpan(colorSpan.getForegroundColor()) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getForegroundColor());
                    super.updateDrawState(ds);
                }

                @Override
                public int getForegroundColor() {
                    return super.getForegroundColor();
                }

            };
            htmlBuilder.setSpan(clickableSpan, start, end, flags);
        }
        return htmlBuilder;
    }

    /**
     * Each URLSpan is replaced by a ClickableSpan over the same range and flags that passes its URL
     * to listener. Colour spans are then re-wrapped as in
     * htmlToSpannable. Empty input gives an empty builder.
     */
    public static CharSequence htmlToSpannableWithLinks(String html, UrlClickListener listener) {

        if (TextUtils.isEmpty(html)) {
            return new SpannableStringBuilder("");
        }

        Spanned fromHtmlText = Html.fromHtml(html);
        SpannableStringBuilder htmlBuilder = new SpannableStringBuilder(fromHtmlText);
        int length = fromHtmlText.length();

        URLSpan[] urlSpans = htmlBuilder.getSpans(0, length, URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            int start = htmlBuilder.getSpanStart(urlSpan);
            int end = htmlBuilder.getSpanEnd(urlSpan);
            int flags = htmlBuilder.getSpanFlags(urlSpan);
            // The URLSpan is removed first so a tap under LinkMovementMethod reaches only the new
            // span; the old span is still captured and read for its URL on each click.
            htmlBuilder.removeSpan(urlSpan);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (listener != null) {
                        listener.onUrlClick(urlSpan.getURL());
                    }
                }
            };
            htmlBuilder.setSpan(clickableSpan, start, end, flags);
        }

        // Swapping spans leaves the text unchanged, so fromHtmlText's length still covers the
        // whole builder.
        ForegroundColorSpan[] colorSpans = htmlBuilder.getSpans(0, fromHtmlText.length(), ForegroundColorSpan.class);
        for (ForegroundColorSpan colorSpan : colorSpans) {
            int start = htmlBuilder.getSpanStart(colorSpan);
            int end = htmlBuilder.getSpanEnd(colorSpan);
            int flags = htmlBuilder.getSpanFlags(colorSpan);

            ForegroundColorSpan clickableSpan = new ForegroundColorSpan(colorSpan.getForegroundColor()) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getForegroundColor());
                    super.updateDrawState(ds);
                }

                @Override
                public int getForegroundColor() {
                    return super.getForegroundColor();
                }

            };
            htmlBuilder.setSpan(clickableSpan, start, end, flags);
        }
        return htmlBuilder;
    }

    @Override
    public void onEquityTransferred(EquityTransBean list) {
        if (list == null) return;
        int hash = 0;
        boolean isActivity = mContext instanceof Activity;
        if (isActivity) {
            Activity act = (Activity) mContext;
            if (!act.isFinishing() && !act.isDestroyed()) {
                hash = mContext.hashCode();
            }
        }
        List<ModuleGoodsEquity> tempList = list.getEquities();
        boolean isSameCode = hash != 0
                && hash == list.getCode()
                && tempList != null
                && !tempList.isEmpty();
        if (isSameCode) {
            equities = tempList;
            setupNavigator(false);
        }
    }

    /**
     * URLSpan whose click opens its own url field through WebViewHelper, with click debouncing.
     */
    public static class ClickURLSpan extends URLSpan {
        public String url;

        public ClickURLSpan(String url) {
            // Passing "" leaves the inherited getURL() empty, so the link target lives only in
            // url.
            super("");
            this.url = url;
        }

        /**
         * Swaps every URLSpan in tv's text for a ClickURLSpan over the same range, keeping the
         * URL. Only Spannable text is changed, and the movement method is set even when the text
         * has no links.
         */
        public static void linkifyTextView(TextView tv) {
            if (tv == null) {
                return;
            }

            tv.setMovementMethod(new LinkMovementMethod());
            CharSequence text = tv.getText();
            if (text == null) {
                return;
            }
            if (text instanceof Spannable) {
                Spannable spannable = (Spannable) text;

                int length = spannable.length();
                URLSpan[] urlSpans = spannable.getSpans(0, length, URLSpan.class);
                if (urlSpans == null || urlSpans.length == 0) {
                    return;
                }

                for (URLSpan urlSpan : urlSpans) {
                    int start = spannable.getSpanStart(urlSpan);
                    int end = spannable.getSpanEnd(urlSpan);

                    spannable.removeSpan(urlSpan);

                    spannable.setSpan(new ClickURLSpan(urlSpan.getURL()), start, end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tv.setText(spannable);
            }

        }

        @Override
        public void updateDrawState(@NotNull TextPaint ds) {
            super.updateDrawState(ds);
            // An alpha of 128 out of 255 draws the link colour at about half opacity, and the
            // underline set by super is turned off.
            ds.setAlpha(128);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // Assumes the widget sits in an Activity context; the cast throws otherwise.
            WebViewHelper.openNativeUrl((Activity) widget.getContext(), url);
        }
    }

    /**
     * Defers wrapTextToWidth until a global layout pass, when the TextView has its real width.
     */
    public final void wrapTextOnLayout(TextView textView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (EmptyUtils.isEmptyObject(textView)) {
                    return;
                }
                if (textView.getParent() == null) {
                    return;
                }
                Context body = textView.getContext();
                if (!(body instanceof Activity)) {
                    return;
                }
                Activity ac = (Activity) body;
                if (ac.isDestroyed()) return;
                // The listener is removed only after the guards pass, so a pass with a detached
                // view or a non-Activity context leaves it attached to try again on the next
                // layout.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                CharSequence originalText = wrapTextToWidth(textView);
                // An empty result leaves the text unchanged.
                if (!TextUtils.isEmpty(originalText)) {
                    textView.setText(originalText);
                }

            }
        });

    }

}
